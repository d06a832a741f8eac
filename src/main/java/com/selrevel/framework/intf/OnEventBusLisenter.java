/*
 * Callback contract with one handler per event class: string, int and generic object events, each
 * receiving the event instance.
 */
package com.selrevel.framework.intf;

import com.selrevel.framework.eventClass.IntEvent;
import com.selrevel.framework.eventClass.ObjectEvent;
import com.selrevel.framework.eventClass.StringEvent;

public interface OnEventBusLisenter {
    void OnStringEvent(final StringEvent event);

    void OnIntEvent(final IntEvent event);

    void OnObjEvent(final ObjectEvent event);
}
