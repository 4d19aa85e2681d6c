package app.visitor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

class DelegatingVisitorTest {

    static final int LATEST = 589824;

    static DelegatingVisitor visitor(int api, DelegatingVisitor delegate) throws Throwable {
        return new DelegatingVisitor(api, delegate) {
        };
    }

    /** The end of a chain: records each event with its arguments and returns its own visitors. */
    static class Recorder extends DelegatingVisitor {
        final List<String> events = new ArrayList<>();
        final TypeAnnotationVisitor annotation = new TypeAnnotationVisitor();
        final RecordComponentVisitor component = new RecordComponentVisitor();
        final FieldVisitor field = new FieldVisitor();
        final AnnotationVisitor ldc = new AnnotationVisitor();
        final MethodVisitor method = new MethodVisitor(null);

        Recorder() throws Throwable {
            super(LATEST);
        }

        void record(Object... args) {
            events.add(List.of(args).toString());
        }

        @Override public void visitMethod(int access, int major, String name, String superName, String signature,
            String[] interfaces) { record("method", access, major, name, superName, signature, interfaces[0]); }
        @Override public void visitSource(String source, String debug) { record("source", source, debug); }
        @Override public TypeAnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
            record("annotation", descriptor, visible); return annotation; }
        @Override public TypeAnnotationVisitor visitTypeAnnotation(int typeRef, TypePath typePath, String descriptor,
            boolean visible) { record("typeAnnotation", typeRef, typePath, descriptor, visible); return annotation; }
        @Override public void visitAttribute(Attribute attr) { record("attribute", attr); }
        @Override public void visitNestHost(String host) { record("nestHost", host); }
        @Override public void visitNestMember(String member) { record("nestMember", member); }
        @Override public void visitPermittedSubclass(String subclass) { record("permitted", subclass); }
        @Override public void visitOuterClass(String owner, String name, String descriptor) {
            record("outer", owner, name, descriptor); }
        @Override public void visitInnerClass(String name, String outerName, String innerName, int access) {
            record("inner", name, outerName, innerName, access); }
        @Override public RecordComponentVisitor visitRecordComponent(String descriptor, int access, String signature) {
            record("component", descriptor, access, signature); return component; }
        @Override public FieldVisitor visitFieldAnnotation(String descriptor, String access, String method) {
            record("field", descriptor, access, method); return field; }
        @Override public AnnotationVisitor visitLdcValue(int ldcValue, String name, String descriptor, String method,
            Object value) { record("ldc", ldcValue, name, descriptor, method, value); return ldc; }
        @Override public MethodVisitor visitInvokeMethod(int access, String name, String descriptor, String signature,
            String[] exceptions) { record("invoke", access, name, descriptor, signature, exceptions[0]); return method; }
        @Override public void visitEnd() { record("end"); }
    }

    @Test
    void createsOnSupportedVersionsAndRefusesOthers() throws Throwable {
        for (int api : new int[] {262144, 327680, 393216, 458752, 524288, 589824}) {
            DelegatingVisitor next = visitor(api, null);
            DelegatingVisitor first = visitor(api, next);
            assertEquals(api, first.api);
            assertSame(next, first.delegate);
        }
        for (int api : new int[] {0, 196608, 655360}) {
            IllegalArgumentException e = assertThrows(IllegalArgumentException.class, () -> visitor(api, null));
            assertTrue(e.getMessage().endsWith(String.valueOf(api)), e.getMessage());
        }
        assertThrows(IllegalStateException.class, () -> visitor(17432576, null));
    }

    @Test
    void everyEventReachesTheEndOfTheChainAndItsResultComesBack() throws Throwable {
        Recorder end = new Recorder();
        DelegatingVisitor first = visitor(LATEST, end);
        TypePath path = new TypePath();
        Attribute attr = new Attribute();

        first.visitMethod(1, 61, "A", "java/lang/Object", "sig", new String[] {"I"});
        first.visitSource("A.java", "dbg");
        assertSame(end.annotation, first.visitAnnotation("LAnn;", true));
        assertSame(end.annotation, first.visitTypeAnnotation(7, path, "LType;", false));
        first.visitAttribute(attr);
        first.visitNestHost("Host");
        first.visitNestMember("Member");
        first.visitPermittedSubclass("Sub");
        first.visitOuterClass("Outer", "m", "()V");
        first.visitInnerClass("A$B", "A", "B", 8);
        assertSame(end.component, first.visitRecordComponent("I", 2, "csig"));
        assertSame(end.field, first.visitFieldAnnotation("J", "public", "f"));
        assertSame(end.ldc, first.visitLdcValue(3, "c", "D", "m", 4.5));
        assertSame(end.method, first.visitInvokeMethod(9, "run", "()V", "msig", new String[] {"E"}));
        first.visitEnd();

        assertEquals(List.of(
            "[method, 1, 61, A, java/lang/Object, sig, I]", "[source, A.java, dbg]", "[annotation, LAnn;, true]",
            "[typeAnnotation, 7, " + path + ", LType;, false]", "[attribute, " + attr + "]", "[nestHost, Host]",
            "[nestMember, Member]", "[permitted, Sub]", "[outer, Outer, m, ()V]", "[inner, A$B, A, B, 8]",
            "[component, I, 2, csig]", "[field, J, public, f]", "[ldc, 3, c, D, m, 4.5]",
            "[invoke, 9, run, ()V, msig, E]", "[end]"), end.events);
    }

    @Test
    void theEndOfAChainDoesNothingAndReturnsNull() throws Throwable {
        DelegatingVisitor last = visitor(LATEST, null);
        last.visitMethod(0x10000, 61, "A", null, null, null);
        last.visitSource("A.java", null);
        assertNull(last.visitAnnotation("LAnn;", true));
        assertNull(last.visitTypeAnnotation(0, null, "LType;", true));
        last.visitAttribute(null);
        last.visitNestHost("Host");
        last.visitNestMember("Member");
        last.visitPermittedSubclass("Sub");
        last.visitOuterClass("Outer", null, null);
        last.visitInnerClass("A$B", null, null, 0);
        assertNull(last.visitRecordComponent("I", 0, null));
        assertNull(last.visitFieldAnnotation("J", null, null));
        assertNull(last.visitLdcValue(0, null, null, null, null));
        assertNull(last.visitInvokeMethod(0, "run", "()V", null, null));
        last.visitEnd();
    }

    @Test
    void aFeatureNewerThanTheApiIsRefused() throws Throwable {
        assertRefusedBelow(524288, v -> v.visitMethod(0x10000, 61, "R", "java/lang/Record", null, null));
        assertRefusedBelow(327680, v -> v.visitTypeAnnotation(0, null, "LType;", true));
        assertRefusedBelow(458752, v -> v.visitNestHost("Host"));
        assertRefusedBelow(458752, v -> v.visitNestMember("Member"));
        assertRefusedBelow(589824, v -> v.visitPermittedSubclass("Sub"));
        assertRefusedBelow(393216, v -> v.visitRecordComponent("I", 0, null));
        assertRefusedBelow(524288, v -> v.visitFieldAnnotation("J", null, null));
        // without the record flag, an old API may visit the class header
        visitor(262144, null).visitMethod(1, 0x10000 | 61, "A", null, null, null);
    }

    interface Visit {
        void on(DelegatingVisitor visitor) throws Throwable;
    }

    static void assertRefusedBelow(int since, Visit visit) throws Throwable {
        assertThrows(UnsupportedOperationException.class, () -> visit.on(visitor(since - 65536, null)));
        visit.on(visitor(since, null));
    }
}
