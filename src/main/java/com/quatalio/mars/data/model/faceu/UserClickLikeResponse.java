package com.quatalio.mars.data.model.faceu;

import java.io.Serializable;

/**
 * Answer to a like (new bean). The callers only pass it on, so it holds no field they read.
 */
public class UserClickLikeResponse implements Serializable {
}
