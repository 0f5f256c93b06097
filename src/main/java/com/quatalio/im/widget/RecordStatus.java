/*
 * Names six stages or outcomes of a recording.
 */
package com.quatalio.im.widget;

public enum RecordStatus {
    RECORD_START,

    RECORD_CANCEL,

    RECORD_STOP,

    RECORD_TOO_SHORT,

    RECORD_FAILED,

    RECORD_SEND;
}
