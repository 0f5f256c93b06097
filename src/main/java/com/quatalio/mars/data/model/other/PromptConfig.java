package com.quatalio.mars.data.model.other;

import java.io.Serializable;

/**
 * A server-configured prompt (new bean, written from PromptDialog): texts, image, up to three
 * buttons with their colours and links, a version shown once, and whether it blocks the app.
 */
public class PromptConfig implements Serializable {
    public int version;
    public boolean isBlocker;
    public String title;
    public String subText;
    public String imageUrl;
    public String imageAspectRatio;
    public String copyText;
    public boolean showPositiveButton;
    public String positiveText;
    public String positiveButtonColor;
    public String positiveCallToAction;
    public boolean showNegativeButton;
    public String negativeText;
    public String negativeButtonColor;
    public String negativeCallToAction;
    public boolean showNeutralButton;
    public String neutralText;
    public String neutralButtonColor;
    public String neutralCallToAction;
}
