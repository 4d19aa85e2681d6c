/*
 * Wraps each method visitor returned by the delegate chain, adding a SubstitutingMethodVisitor
 * when the shared switch reads off at visit time. State returned by Transformer.prepare is handed
 * to Guard.restore once the visitor is chosen.
 */
package com.zalderel;

import app.visitor.DelegatingVisitor;
import app.visitor.Guard;
import app.visitor.MethodVisitor;

import java.lang.reflect.Method;

class InstrumentingClassVisitor extends DelegatingVisitor {
    /**
     * The same object is passed to each SubstitutingMethodVisitor built here.
     */
    final InstrumentationSwitch instrumented;
    final Method subst;
    final Transformer transformer;

    InstrumentingClassVisitor(Transformer transformer, int api, DelegatingVisitor cv, InstrumentationSwitch instrumented, Method subst) throws Throwable {
        this.transformer = transformer;
        this.instrumented = instrumented;
        this.subst = subst;
        super(api, cv);
    }

    @Override
    public MethodVisitor visitInvokeMethod(int access, String name, String descriptor, String signature, String[] exceptions) throws Throwable {
        String[] previous = Transformer.prepare();
        MethodVisitor mv = super.visitInvokeMethod(access, name, descriptor, signature, exceptions);
        // The substituting visitor is only added while the switch is off
        MethodVisitor result = this.instrumented.getEnabled() ? mv : new SubstitutingMethodVisitor(mv, this.subst, this.instrumented);
        // A null from prepare means there is nothing to restore.
        if (previous != null) {
            Guard.restore(previous);
        }
        return result;
    }
}
