// Stand-in for the OAID library com.github.gzuliyujiang.oaid (outside code these machines cannot
// have).
package com.github.gzuliyujiang.oaid;

public interface IGetter {
    void onOAIDGetComplete(String result);

    void onOAIDGetError(Exception error);
}
