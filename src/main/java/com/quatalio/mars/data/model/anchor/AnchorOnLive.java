package com.quatalio.mars.data.model.anchor;

import java.io.Serializable;

/**
 * One live show of an anchor on a card (new bean). The card only checks whether the list is empty,
 * so it holds no field that the callers read.
 */
public class AnchorOnLive implements Serializable {
}
