package com.zalderel;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;

import app.visitor.DelegatingVisitor;
import app.visitor.Guard;
import app.visitor.MethodVisitor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import org.junit.jupiter.api.Test;

class TransformerTest {

    @Test
    void wrapsMethodVisitorsInTheSubstituteUntilTheSwitchIsOn() throws Throwable {
        MethodVisitor own = new MethodVisitor(null);
        DelegatingVisitor end = new DelegatingVisitor(589824) {
            @Override
            public MethodVisitor visitInvokeMethod(int access, String name, String descriptor, String signature,
                String[] exceptions) throws Throwable {
                Guard.restore(new String[] {"inner"});
                return own;
            }
        };
        Method subst = String.class.getMethod("valueOf", Object.class);
        Transformer transformer = new Transformer(subst, 589824);
        DelegatingVisitor chain = transformer.wrap(end);
        String[] previous = {"outer"};
        Guard.restore(previous);

        SubstitutingMethodVisitor wrapped = assertInstanceOf(SubstitutingMethodVisitor.class,
            chain.visitInvokeMethod(1, "run", "()V", null, null));
        assertSame(subst, wrapped.subst);
        assertSame(previous, Guard.save());
        Field next = MethodVisitor.class.getDeclaredField("delegate");
        next.setAccessible(true);
        assertSame(own, next.get(wrapped));

        transformer.setInstrumented(true);
        assertSame(own, chain.visitInvokeMethod(1, "run", "()V", null, null));
        Guard.restore(null);
    }
}
