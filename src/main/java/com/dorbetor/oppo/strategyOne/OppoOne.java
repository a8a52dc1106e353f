package com.dorbetor.oppo.strategyOne;

import com.dorbetor.ess.strategyOne.EssOne;

/** Nothing in the config tells this gostyle apart: it runs EssOne's strategy. */
public class OppoOne extends EssOne {
}
