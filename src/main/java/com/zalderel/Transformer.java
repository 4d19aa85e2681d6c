package com.zalderel;

import app.visitor.DelegatingVisitor;
import app.visitor.Guard;

import java.lang.reflect.Method;

/**
 * Wraps a chain of visitors so that each visited method's visitor is bound to a substitute method
 * while instrumentation is off.
 */
public class Transformer {
    private final InstrumentationSwitch instrumented = new InstrumentationSwitch();
    private final Method subst;
    private final int api;

    public Transformer(Method subst, int api) {
        this.subst = subst;
        this.api = api;
    }

    /**
     * Returns a visitor that hands every event on to {@code cv}.
     */
    public DelegatingVisitor wrap(DelegatingVisitor cv) throws Throwable {
        return new InstrumentingClassVisitor(this, api, cv, this.instrumented, this.subst);
    }

    /**
     * Sets instrumentation on or off for the methods visited from now on.
     */
    public void setInstrumented(boolean enabled) {
        this.instrumented.setEnabled(enabled);
    }

    static String[] prepare() {
        return Guard.save();
    }
}
