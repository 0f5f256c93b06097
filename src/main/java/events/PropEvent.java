package events;

import com.quatalio.mars.data.model.chat.VPBProp;

/**
 * Posted when the animation of a gift tapped in the gift panel is ready to play.
 */
public class PropEvent {

    public final VPBProp prop;

    public PropEvent(VPBProp prop) {
        this.prop = prop;
    }
}
