package com.zalderel;

import app.visitor.MethodVisitor;

import java.lang.reflect.Method;

class SubstitutingMethodVisitor extends MethodVisitor {
    final Method subst;
    final InstrumentationSwitch instrumented;

    SubstitutingMethodVisitor(MethodVisitor mv, Method subst, InstrumentationSwitch instrumented) {
        super(mv);
        this.subst = subst;
        this.instrumented = instrumented;
    }
}
