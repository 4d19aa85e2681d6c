package app.visitor;

/**
 * A visitor that delegates to another visitor.
 */
public abstract class DelegatingVisitor {

    /** The delegate visitor, or {@code null}. */
    protected DelegatingVisitor delegate;

    /** The API version. */
    protected final int api;

    /**
     * Instantiates a new Delegating Visitor.
     *
     * @param api the API version
     * @throws Throwable on exception
     */
    public DelegatingVisitor(final int api) throws Throwable {
        this(api, null);
    }

    /**
     * Instantiates a new Delegating Visitor.
     *
     * @param api the API version
     * @param delegate the delegate visitor
     * @throws Throwable on exception
     */
    public DelegatingVisitor(final int api, final DelegatingVisitor delegate) throws Throwable {
        if (MethodVisitor.guardsEnabled()) {
            // supported API versions
            switch (api) {
                case 17432576:
                    Checker.checkVisitor(this);
                    break;
                case 589824:
                case 524288:
                case 458752:
                case 393216:
                case 327680:
                case 262144:
                    break;
                default:
                    throw new IllegalArgumentException(decodeString(-1077133260 - -(char) -4863,
                        1077002190 + (char) -10949, (int) 49616539274335L) + api);
            }
        } else if (api == 17432576) {
            Checker.checkVisitor(this);
        }
        this.api = api;
        this.delegate = delegate;
    }

    /**
     * Visit a class method.
     *
     * @param access access flags
     * @param major major version number
     * @param name class name
     * @param superName super class name
     * @param signature generic class signature
     * @param interfaces interface names, {@code null} if none
     * @throws Exception on exception
     */
    public void visitMethod(
        final int access,
        final int major,
        final String name,
        final String superName,
        final String signature,
        final String[] interfaces
    ) throws Exception {
        DelegatingVisitor nextVisitor = this;
        if (!MethodVisitor.guardsDisabled()) {
            // flag 0x10000 needs API version 524288 or later
            if (nextVisitor.api < 524288 && (access & 0x10000) != 0) {
                throw new UnsupportedOperationException(decodeString(-1229698740 - -16501,
                    -1229698740 - -(char) -30389, (int) 73814537627818L));
            }
            nextVisitor = delegate;
        }
        if (nextVisitor == null) {
            return;
        }
        nextVisitor.visitMethod(access, major, name, superName, signature, interfaces);
    }

    /**
     * Visit a source class name.
     *
     * @param source the name of the original source file
     * @param debug		debug information to compute the correspondence between
     *   source and compiled elements of the class
     * @throws Exception on exception
     */
    public void visitSource(final String source, final String debug) throws Exception {
        if (MethodVisitor.guardsEnabled()) {
            if (delegate == null) {
                return;
            }
        }
        delegate.visitSource(source, debug);
    }

    /**
     * Visit a module annotation.
     *
     * @param descriptor the class descriptor of the annotation class
     * @param visible {@code true} if the annotation is visible at runtime
     * @return a visitor to visit the annotation values, or {@code null} if the
     *   programmer does not want to visit this annotation
     * @throws Throwable on exception
     */
    public TypeAnnotationVisitor visitAnnotation(final String descriptor, final boolean visible) throws Throwable {
        if (MethodVisitor.guardsEnabled()) {
            if (delegate == null) {
                return null;
            }
        }
        return delegate.visitAnnotation(descriptor, visible);
    }

    /**
     * Visit a module type annotation.
     *
     * @param typeRef a reference to the annotated type
     * @param typePath the path to the annotated type argument, wildcard bound, array
     *   element type, or static inner type within 'typeRef'.
     * @param descriptor the class descriptor of the annotation class
     * @param visible {@code true} if the annotation is visible at runtime
     * @return a visitor to visit the annotation values, or {@code null} if the
     *   programmer does not want to visit this annotation
     * @throws Throwable on exception
     */
    public TypeAnnotationVisitor visitTypeAnnotation(
        final int typeRef,
        final TypePath typePath,
        final String descriptor,
        final boolean visible
    ) throws Throwable {
        DelegatingVisitor nextVisitor = this;
        if (MethodVisitor.guardsEnabled()) {
            if (nextVisitor.api < 327680) {
                throw new UnsupportedOperationException(decodeString(1592893710 + (char) -18454,
                    -1592893710 + -(char) -22471, (int) 118973296130454L));
            }
            nextVisitor = delegate;
        }
        if (nextVisitor == null) {
            return null;
        }
        return nextVisitor.visitTypeAnnotation(typeRef, typePath, descriptor, visible);
    }

    /**
     * Visit a non-standard attribute of this class.
     *
     * @param attr the module's attributes
     */
    public void visitAttribute(final Attribute attr) {
        if (MethodVisitor.guardsEnabled()) {
            if (delegate == null) {
                return;
            }
        }
        delegate.visitAttribute(attr);
    }

    /**
     * Visit a nest host class given its name.
     *
     * @param host the qualified name of the nest host
     */
    public void visitNestHost(final String host) {
        DelegatingVisitor nextVisitor = this;
        if (!MethodVisitor.guardsDisabled()) {
            if (nextVisitor.api < 458752) {
                throw new UnsupportedOperationException(decodeString(1095745200 + (char) -3935,
                    1095876270 - (char) -4566, (int) 110860600036920L));
            }
            nextVisitor = delegate;
        }
        if (nextVisitor == null) {
            return;
        }
        nextVisitor.visitNestHost(host);
    }

    /**
     * Visit the nest members of this class.
     *
     * @param member the internal name of a nest member
     * @throws Exception on exception
     */
    public void visitNestMember(final String member) throws Exception {
        DelegatingVisitor nextVisitor = this;
        if (MethodVisitor.guardsEnabled()) {
            if (nextVisitor.api < 458752) {
                throw new UnsupportedOperationException(decodeString(-44563800 - -(char) -12496,
                    -44563800 - -(char) -11201, (int) 117682148421815L));
            }
            nextVisitor = delegate;
        }
        if (nextVisitor == null) {
            return;
        }
        nextVisitor.visitNestMember(member);
    }

    /**
     * Visit the permitted subclasses of this class.
     *
     * @param subclass the internal name of a permitted subclass
     * @throws Exception on exception
     */
    public void visitPermittedSubclass(final String subclass) throws Exception {
        DelegatingVisitor nextVisitor = this;
        if (!MethodVisitor.guardsDisabled()) {
            if (nextVisitor.api < 589824) {
                throw new UnsupportedOperationException(decodeString(-133953540 - 28797,
                    -133953540 - 11786, (int) 2624359003667L));
            }
            nextVisitor = delegate;
        }
        if (nextVisitor == null) {
            return;
        }
        nextVisitor.visitPermittedSubclass(subclass);
    }

    /**
     * Visit the enclosing class of this class. This method must be called only if this
     * class is a local or anonymous class.
     *
     * @param owner internal name of the enclosing class of the class
     * @param name name of the enclosing class
     * @param descriptor descriptor of the enclosing method, or {@code null}
     * @throws Exception on exception
     */
    public void visitOuterClass(final String owner, final String name, final String descriptor) throws Exception {
        if (MethodVisitor.guardsEnabled()) {
            if (delegate == null) {
                return;
            }
        }
        delegate.visitOuterClass(owner, name, descriptor);
    }

    /**
     * Visit information of an inner class.
     *
     * @param name internal name of the class
     * @param outerName internal name of the class to which the inner class belongs,
     *   or {@code null}
     * @param innerName the inner name, or {@code null}
     * @param access the access flag
     * @throws Exception on exception
     */
    public void visitInnerClass(final String name, final String outerName, final String innerName, final int access)
        throws Exception {
        if (!MethodVisitor.guardsDisabled()) {
            if (delegate == null) {
                return;
            }
        }
        delegate.visitInnerClass(name, outerName, innerName, access);
    }

    /**
     * Visit a record component.
     *
     * @param descriptor the field's descriptor
     * @param access the field's access flags
     * @param signature the field's signature, or {@code null}
     * @return RecordComponentVisitor
     * @throws Throwable on exception
     */
    public RecordComponentVisitor visitRecordComponent(
        final String descriptor,
        final int access,
        final String signature
    ) throws Throwable {
        DelegatingVisitor nextVisitor = this;
        if (MethodVisitor.guardsEnabled()) {
            if (nextVisitor.api < 393216) {
                throw new UnsupportedOperationException(decodeString(-2100658890 - -4004,
                    2100658890 - 10365, (int) 7977854922162L));
            }
            nextVisitor = delegate;
        }
        if (nextVisitor == null) {
            return null;
        }
        return nextVisitor.visitRecordComponent(descriptor, access, signature);
    }

    /**
     * Visit a field annotation.
     *
     * @param descriptor the field descriptor
     * @param access the access string
     * @param method	debug information to compute the correspondence between source
     *   and compiled elements of the method
     * @return a visitor to visit the annotation values, or {@code null} if the
     *   programmer does not want to visit this annotation
     * @throws Throwable on exception
     */
    public FieldVisitor visitFieldAnnotation(final String descriptor, final String access, final String method)
        throws Throwable {
        DelegatingVisitor nextVisitor = this;
        if (MethodVisitor.guardsEnabled()) {
            if (nextVisitor.api < 524288) {
                throw new UnsupportedOperationException(decodeString(-213775170 - -(char) -24915,
                    -213775170 - -(char) -23305, (int) 47081645230598L));
            }
            nextVisitor = delegate;
        }
        if (nextVisitor == null) {
            return null;
        }
        return nextVisitor.visitFieldAnnotation(descriptor, access, method);
    }

    /**
     * Visit an annotation of field.
     *
     * @param ldcValue	the constant value
     * @param name	the constant name
     * @param descriptor	the field descriptor
     * @param method	the method descriptor
     * @param value	the value
     * @return the annotation visitor, or {@code null} if the visitor
     *   does not want to visit the annotation
     * @throws Throwable on exception
     */
    public AnnotationVisitor visitLdcValue(int ldcValue, String name, String descriptor, String method, Object value)
        throws Throwable {
        if (!MethodVisitor.guardsDisabled()) {
            if (delegate == null) {
                return null;
            }
        }
        return delegate.visitLdcValue(ldcValue, name, descriptor, method, value);
    }

    /**
     * Visit a method.
     *
     * @param access	the method's access flags
     * @param name	the method name
     * @param descriptor	the method descriptor
     * @param signature	the method's generic signature, or {@code null}
     * @param exceptions	the internal names of the method's exceptions, or {@code null}
     * @return the method visitor, or {@code null} if the visitor
     *   does not want to visit the method
     * @throws Throwable on exception
     */
    public MethodVisitor visitInvokeMethod(int access, String name, String descriptor, String signature, String[] exceptions)
        throws Throwable {
        if (MethodVisitor.guardsEnabled()) {
            if (delegate == null) {
                return null;
            }
        }
        return delegate.visitInvokeMethod(access, name, descriptor, signature, exceptions);
    }

    /**
     * Visit the end of the visitor.
     */
    public void visitEnd() {
        if (MethodVisitor.guardsEnabled()) {
            if (delegate == null) {
                return;
            }
        }
        delegate.visitEnd();
    }

    // Encrypted string table, decoded in the static initializer
    private static final String[] stringTable;
    private static final String[] decodedCache = new String[8];
    private static final int[] CHAOS_KEYS = {55, 16, 120, 87, 28, 67, 51};
    static {
        final String[] strings = new String[8];
        int count = 0;
        String packed = "xxxxxxxxxxxxxxxx\020xxxxxxxxxxxxxxxx\020xxxxxxxxxxxxxxxx\020xxxxxxxxxxxxxxxx";
        String rec = packed;
        int len = packed.length();
        char width = 16;
        int idx = -1;
        decodeBlock:
        while (true) {
            idx++;
            char[] chars = rec.substring(idx, idx + width).toCharArray();
            int seedLo = 74, k = 0;
            do { chars[k] ^= seedLo ^ CHAOS_KEYS[k % CHAOS_KEYS.length]; k++; } while (k < chars.length);
            strings[count++] = new String(chars).intern();
            if ((idx += width) >= len) {
                break decodeBlock;
            }
            width = packed.charAt(idx);
        }


        packed = "xxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxx!xxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxx!xxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxx!xxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxx";
        rec = packed;
        len = packed.length();
        width = '!';
        idx = -1;
        decodeBlock:
        while (true) {
            idx++;
            char[] chars = rec.substring(idx, idx + width).toCharArray();
            int seedLo = 40, k = 0;
            do { chars[k] ^= seedLo ^ CHAOS_KEYS[k % CHAOS_KEYS.length]; k++; } while (k < chars.length);
            strings[count++] = new String(chars).intern();
            if ((idx += width) >= len) {
                break decodeBlock;
            }
            width = packed.charAt(idx);
        }

        stringTable = strings;
    }

    private static String decodeString(int n, int timeStamp, int mask) {
        n = (n ^ mask ^ 0xffffe16a) & 0xffff;
        if (decodedCache[n] == null) {
            char[] chars = stringTable[n].toCharArray();
            int key;
            switch (chars[0] & 0xFF) {
                case 0: key = 0x34; break;
                case 1: key = 0x38; break;
                case 2: key = 0xd9; break;
                case 3: key = 0x6e; break;
                case 4: key = 0x91; break;
                case 5: key = 0x96; break;
                case 6: key = 0x5f; break;
                case 7: key = 0xf9; break;
                case 8: key = 0xd7; break;
                case 9: key = 0xf8; break;
                case 10: key = 0x54; break;
                case 11: key = 0x35; break;
                case 12: key = 0x58; break;
                case 13: key = 0x90; break;
                case 14: key = 0x08; break;
                case 15: key = 0xfc; break;
                case 16: key = 0x45; break;
                case 17: key = 0x27; break;
                case 18: key = 0x40; break;
                case 19: key = 0xc1; break;
                case 20: key = 0x66; break;
                case 21: key = 0x2d; break;
                case 22: key = 0x09; break;
                case 23: key = 0x9a; break;
                case 24: key = 0x36; break;
                case 25: key = 0x18; break;
                case 26: key = 0x43; break;
                case 27: key = 0xdd; break;
                case 28: key = 0x87; break;
                case 29: key = 0x6c; break;
                case 30: key = 0xb8; break;
                case 31: key = 0xde; break;
                case 32: key = 0x0d; break;
                case 33: key = 0xc0; break;
                case 34: key = 0x14; break;
                case 35: key = 0x24; break;
                case 36: key = 0xea; break;
                case 37: key = 0xa5; break;
                case 38: key = 0xef; break;
                case 39: key = 0x0a; break;
                case 40: key = 0x70; break;
                case 41: key = 0x93; break;
                case 42: key = 0x85; break;
                case 43: key = 0xcc; break;
                case 44: key = 0xa8; break;
                case 45: key = 0x2a; break;
                case 46: key = 0xb5; break;
                case 47: key = 0xd2; break;
                case 48: key = 0x99; break;
                case 49: key = 0x2c; break;
                case 50: key = 0xd3; break;
                case 51: key = 0xfa; break;
                case 52: key = 0x19; break;
                case 53: key = 0x4c; break;
                case 54: key = 0x30; break;
                case 55: key = 0x16; break;
                case 56: key = 0xda; break;
                case 57: key = 0xaf; break;
                case 58: key = 0xf5; break;
                case 59: key = 0xdc; break;
                case 60: key = 0x1f; break;
                case 61: key = 0x3e; break;
                case 62: key = 0x60; break;
                case 63: key = 0xa0; break;
                case 64: key = 0x02; break;
                case 65: key = 0x9d; break;
                case 66: key = 0x78; break;
                case 67: key = 0xf0; break;
                case 68: key = 0x5e; break;
                case 69: key = 0xeb; break;
                case 70: key = 0xf6; break;
                case 71: key = 0xca; break;
                case 72: key = 0x8c; break;
                case 73: key = 0xb0; break;
                case 74: key = 0xb7; break;
                case 75: key = 0xff; break;
                case 76: key = 0x74; break;
                case 77: key = 0x20; break;
                case 78: key = 0x8e; break;
                case 79: key = 0x37; break;
                case 80: key = 0xa7; break;
                case 81: key = 0x51; break;
                case 82: key = 0x47; break;
                case 83: key = 0x48; break;
                case 84: key = 0x28; break;
                case 85: key = 0x3b; break;
                case 86: key = 0xdb; break;
                case 87: key = 0x3f; break;
                case 88: key = 0xd6; break;
                case 89: key = 0xa1; break;
                case 90: key = 0xec; break;
                case 91: key = 0x7d; break;
                case 92: key = 0x76; break;
                case 93: key = 0x89; break;
                case 94: key = 0xbc; break;
                case 95: key = 0x0b; break;
                case 96: key = 0xce; break;
                case 97: key = 0x7c; break;
                case 98: key = 0x95; break;
                case 99: key = 0x7f; break;
                case 100: key = 0x22; break;
                case 101: key = 0x33; break;
                case 102: key = 0xbe; break;
                case 103: key = 0xc4; break;
                case 104: key = 0xfb; break;
                case 105: key = 0x5a; break;
                case 106: key = 0xa2; break;
                case 107: key = 0xf1; break;
                case 108: key = 0x79; break;
                case 109: key = 0xe3; break;
                case 110: key = 0xdf; break;
                case 111: key = 0x98; break;
                case 112: key = 0x26; break;
                case 113: key = 0x67; break;
                case 114: key = 0x81; break;
                case 115: key = 0xc2; break;
                case 116: key = 0x42; break;
                case 117: key = 0x10; break;
                case 118: key = 0x64; break;
                case 119: key = 0x8b; break;
                case 120: key = 0x23; break;
                case 121: key = 0x17; break;
                case 122: key = 0x2f; break;
                case 123: key = 0x9b; break;
                case 124: key = 0xba; break;
                case 125: key = 0x80; break;
                case 126: key = 0xab; break;
                case 127: key = 0xe6; break;
                case 128: key = 0xa6; break;
                case 129: key = 0x72; break;
                case 130: key = 0x83; break;
                case 131: key = 0xac; break;
                case 132: key = 0xe2; break;
                case 133: key = 0xbf; break;
                case 134: key = 0x01; break;
                case 135: key = 0xd0; break;
                case 136: key = 0xd4; break;
                case 137: key = 0xe5; break;
                case 138: key = 0xf3; break;
                case 139: key = 0xb6; break;
                case 140: key = 0x4b; break;
                case 141: key = 0xe9; break;
                case 142: key = 0x0c; break;
                case 143: key = 0x5b; break;
                case 144: key = 0x05; break;
                case 145: key = 0x3c; break;
                case 146: key = 0x6f; break;
                case 147: key = 0xe8; break;
                case 148: key = 0xf7; break;
                case 149: key = 0x7e; break;
                case 150: key = 0xc3; break;
                case 151: key = 0x75; break;
                case 152: key = 0xbb; break;
                case 153: key = 0x1d; break;
                case 154: key = 0xc7; break;
                case 155: key = 0x7b; break;
                case 156: key = 0x44; break;
                case 157: key = 0x8a; break;
                case 158: key = 0xed; break;
                case 159: key = 0x88; break;
                case 160: key = 0x04; break;
                case 161: key = 0xc9; break;
                case 162: key = 0xe7; break;
                case 163: key = 0x1e; break;
                case 164: key = 0xe1; break;
                case 165: key = 0x2e; break;
                case 166: key = 0x6d; break;
                case 167: key = 0xcb; break;
                case 168: key = 0xf4; break;
                case 169: key = 0x59; break;
                case 170: key = 0xa9; break;
                case 171: key = 0xcf; break;
                case 172: key = 0x9e; break;
                case 173: key = 0x0e; break;
                case 174: key = 0x86; break;
                case 175: key = 0xa4; break;
                case 176: key = 0x46; break;
                case 177: key = 0xbd; break;
                case 178: key = 0x84; break;
                case 179: key = 0xc5; break;
                case 180: key = 0x63; break;
                case 181: key = 0x32; break;
                case 182: key = 0x5d; break;
                case 183: key = 0x1b; break;
                case 184: key = 0x13; break;
                case 185: key = 0xf2; break;
                case 186: key = 0x6b; break;
                case 187: key = 0x50; break;
                case 188: key = 0x3d; break;
                case 189: key = 0x25; break;
                case 190: key = 0x5c; break;
                case 191: key = 0x53; break;
                case 192: key = 0x4d; break;
                case 193: key = 0x41; break;
                case 194: key = 0x49; break;
                case 195: key = 0xe4; break;
                case 196: key = 0x9f; break;
                case 197: key = 0xad; break;
                case 198: key = 0x8f; break;
                case 199: key = 0x8d; break;
                case 200: key = 0x56; break;
                case 201: key = 0x31; break;
                case 202: key = 0x52; break;
                case 203: key = 0xcd; break;
                case 204: key = 0x2b; break;
                case 205: key = 0x4a; break;
                case 206: key = 0x77; break;
                case 207: key = 0x68; break;
                case 208: key = 0xb4; break;
                case 209: key = 0xb1; break;
                case 210: key = 0x9c; break;
                case 211: key = 0x97; break;
                case 212: key = 0xc6; break;
                case 213: key = 0x06; break;
                case 214: key = 0xb9; break;
                case 215: key = 0xe0; break;
                case 216: key = 0x11; break;
                case 217: key = 0x4e; break;
                case 218: key = 0x65; break;
                case 219: key = 0xfe; break;
                case 220: key = 0x55; break;
                case 221: key = 0x92; break;
                case 222: key = 0x1a; break;
                case 223: key = 0x57; break;
                case 224: key = 0x82; break;
                case 225: key = 0xc8; break;
                case 226: key = 0x62; break;
                case 227: key = 0xaa; break;
                case 228: key = 0x00; break;
                case 229: key = 0xd1; break;
                case 230: key = 0x29; break;
                case 231: key = 0x07; break;
                case 232: key = 0xee; break;
                case 233: key = 0x3a; break;
                case 234: key = 0xae; break;
                case 235: key = 0xa3; break;
                case 236: key = 0x71; break;
                case 237: key = 0x0f; break;
                case 238: key = 0x1c; break;
                case 239: key = 0x03; break;
                case 240: key = 0x7a; break;
                case 241: key = 0xb2; break;
                case 242: key = 0x21; break;
                case 243: key = 0x94; break;
                case 244: key = 0x73; break;
                case 245: key = 0x6a; break;
                case 246: key = 0xd5; break;
                case 247: key = 0xfd; break;
                case 248: key = 0x15; break;
                case 249: key = 0x69; break;
                case 250: key = 0xb3; break;
                case 251: key = 0xd8; break;
                case 252: key = 0x39; break;
                case 253: key = 0x4f; break;
                case 254: key = 0x12; break;
                default: key = 0x61;
            }
            int fixMask = timeStamp ^ mask;
            int lo = (fixMask & 0xff) - key;
            if (lo < 0) {
                lo += 256;
            }
            int hi = ((fixMask & 0xffff) >>> 8) - key;
            if (hi < 0) {
                hi += 256;
            }
            for (int j = 0; j < chars.length; j++) {
                if ((j % 2) == 0) {
                    chars[j] ^= lo;
                    lo = (lo >>> 3) | (lo << 5);
                    lo = (lo ^ chars[j]) & 0xff;
                } else {
                    chars[j] ^= hi;
                    hi = (hi >>> 3) | (hi << 5);
                    hi = (hi ^ chars[j]) & 0xff;
                }
            }
            decodedCache[n] = new String(chars).intern();
        }
        return decodedCache[n];
    }
}
