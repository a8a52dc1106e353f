// Stand-in for the OAID library com.github.gzuliyujiang.oaid.
package com.github.gzuliyujiang.oaid;

public interface IGetter {
    void onOAIDGetComplete(String result);

    void onOAIDGetError(Exception error);
}
