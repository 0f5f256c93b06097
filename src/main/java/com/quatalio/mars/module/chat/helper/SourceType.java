/*
 * Enumerates exactly two source kinds, WEBP and SVGA.
 */
package com.quatalio.mars.module.chat.helper;

public enum SourceType {
    WEBP,
    SVGA
}
