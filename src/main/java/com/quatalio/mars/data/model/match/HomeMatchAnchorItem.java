package com.quatalio.mars.data.model.match;

import java.io.Serializable;

/**
 * An anchor card of the popular list (new bean).
 */
public class HomeMatchAnchorItem extends com.quatalio.mars.data.model.anchor.AnchorInfo {
}
