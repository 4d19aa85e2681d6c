import app.visitor.DelegatingVisitor;
import app.visitor.MethodVisitor;
import com.zalderel.Transformer;

import java.lang.reflect.Method;

/**
 * Plays the library's caller: a visitor at the end of the chain, wrapped by a Transformer.
 */
public class Example {

    public static String substitute(String value) {
        return value;
    }

    public static void main(String[] args) throws Throwable {
        MethodVisitor own = new MethodVisitor(null);
        DelegatingVisitor end = new DelegatingVisitor(589824) {
            @Override
            public void visitMethod(int access, int major, String name, String superName, String signature,
                String[] interfaces) {
                System.out.println("class header reached the end: " + name + " extends " + superName);
            }

            @Override
            public MethodVisitor visitInvokeMethod(int access, String name, String descriptor, String signature,
                String[] exceptions) {
                System.out.println("method reached the end: " + name + descriptor);
                return own;
            }
        };
        Method subst = Example.class.getMethod("substitute", String.class);
        Transformer transformer = new Transformer(subst, 589824);
        DelegatingVisitor chain = transformer.wrap(end);

        chain.visitMethod(1, 61, "demo/Greeter", "java/lang/Object", null, null);
        MethodVisitor before = chain.visitInvokeMethod(1, "greet", "()V", null, null);
        System.out.println("switch off: " + before.getClass().getSimpleName());
        transformer.setInstrumented(true);
        MethodVisitor after = chain.visitInvokeMethod(1, "farewell", "()V", null, null);
        System.out.println("switch on: " + after.getClass().getSimpleName() + ", the end's own: " + (after == own));

        try {
            new Transformer(subst, 262144).wrap(end).visitNestHost("demo/Outer");
        } catch (UnsupportedOperationException e) {
            System.out.println("API 262144 refuses visitNestHost: " + e.getClass().getSimpleName());
        }
    }
}
