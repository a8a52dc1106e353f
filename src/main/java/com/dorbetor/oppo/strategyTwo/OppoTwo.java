package com.dorbetor.oppo.strategyTwo;

import com.dorbetor.ess.strategyOne.EssOne;

/** Nothing in the config tells this gostyle apart: it runs EssOne's strategy. */
public class OppoTwo extends EssOne {
}
