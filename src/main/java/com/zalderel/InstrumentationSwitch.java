/*
 * Holds one mutable on/off flag that callers can read and change after construction; the
 * no-argument constructor starts it off.
 */
package com.zalderel;

class InstrumentationSwitch {
    private boolean enabled;

    InstrumentationSwitch() {
        this(false);
    }

    InstrumentationSwitch(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean getEnabled() {
        return this.enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
