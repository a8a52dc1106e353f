package com.dorbetor.oppo.strategyThree;

import com.dorbetor.ess.strategyOne.EssOne;

/** Nothing in the config tells this gostyle apart: it runs EssOne's strategy. */
public class OppoThree extends EssOne {
}
