/*
 * Acts as one class for many roles, with most behaviour chosen by the int kind through switch
 * statements, and shares preset instances as static constants. It also carries static helpers that
 * turn hex or plain strings into ByteSequence values and pick a corner shape for an edge. Other
 * members detect Conscrypt or OpenSSL socket classes, draw a cached check icon, show content with
 * a scale-in animation, and turn a permission-request result Intent into a map of permission names
 * to grant flags.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;

import javax.net.ssl.SSLSocket;

public class ArrangementPolicy implements SpacingSource, OutlineShape, EqualityPolicy, SocketAdapterFactory, HorizontalArranger, VerticalArranger, SpecFactory,ComponentSource {
    /**
     * Each constant fixes one kind; areEqual, arrange, arrangeReversed, getMinHeight and toString
     * all read that kind.
     */
    public static final ArrangementPolicy KIND_0 = new ArrangementPolicy(0);
    public static final ArrangementPolicy KIND_1 = new ArrangementPolicy(1);
    public static final ArrangementPolicy REFERENTIAL_EQUALITY = new ArrangementPolicy(2);
    public static final ArrangementPolicy KIND_3 = new ArrangementPolicy(3);
    public static final ArrangementPolicy KIND_4 = new ArrangementPolicy(4);
    public static final ArrangementPolicy KIND_5 = new ArrangementPolicy(5);
    public static final ArrangementPolicy KIND_6 = new ArrangementPolicy(6);
    public static final PolicyVariant VARIANT_22 = new PolicyVariant(22);
    public static final PolicyVariant VARIANT_23 = new PolicyVariant(23);
    public static final PolicyVariant VARIANT_24 = new PolicyVariant(24);
    public static final PolicyVariant VARIANT_25 = new PolicyVariant(25);
    public static final ArrangementPolicy STRUCTURAL_EQUALITY = new ArrangementPolicy(8);
    public static final PolicyVariant VARIANT_26 = new PolicyVariant(26);
    public static final PolicyVariant VARIANT_27 = new PolicyVariant(27);
    public static final ArrangementPolicy KIND_10 = new ArrangementPolicy(10);
    public static final ArrangementPolicy KIND_11 = new ArrangementPolicy(11);
    public static final SharedSpec SHARED_SPEC = new SharedSpec();
    public static final SharedRegistry SHARED_REGISTRY = new SharedRegistry();

    /**
     * Kind 21 selects centred placement and the "Arrangement#Center" name, and kind 2 selects
     * reference equality; every other value falls to the default branches.
     */
    public final int kind;

    public ArrangementPolicy(int kind) {
        this.kind = kind;
    }

    public ArrangementPolicy() {
        // Kind 23 matches no case in any switch, so an instance made this way uses every default
        // branch and the superclass toString.
        kind = 23;
        new SizedTable(16);
        new TableState();
    }

    public static ByteSequence fromHex(String str) {
        // An even length is required because each byte uses two characters: character 2i supplies
        // the upper four bits and character 2i+1 the lower four, so a 6-character string yields 3
        // bytes.
        if (str.length() % 2 == 0) {
            byte[] bArr = new byte[str.length() / 2];
            for (int i = 0; i < bArr.length; i++) {
                int i2 = i * 2;
                bArr[i] = (byte) ((CommonUtils.hexDigitValue(str.charAt(i2 + 1)) + (CommonUtils.hexDigitValue(str.charAt(i2)) << 4)));
            }
            return new ByteSequence(bArr);
        }
        // Odd lengths go to Failures.invalidArgument, and null comes back only if that call
        // returns normally.
        Failures.invalidArgument("Unexpected hex string: ".concat(str));
        return null;
    }

    public static ByteSequence fromString(String str) {
        // The original string is stored in cachedText beside the encoded bytes, so it can be read
        // back without decoding.
        ByteSequence sequence = new ByteSequence(Objects.requireNonNull(str.getBytes(TextEncoding.CHARSET)));
        sequence.cachedText = str;
        return sequence;
    }

    public static OutlineShape createEdgeSpec(int i, Composer composer) {
        // The resolved token is cast to CornerShape, so the copies below depend on token 5 being a
        // corner shape.
        OutlineShape spec = ShapeTokens.resolve(5, composer);
        CornerShape cornerShape = (CornerShape) spec;
        // Edge 0 zeroes the second and third corners and edge 1 zeroes the first and fourth; any
        // other value gets UiHelpers.DEFAULT_SHAPE.
        if (i == 0) {
            return CornerShape.copy(cornerShape, null, new DpCorner(0f), new DpCorner(0f), null, 9);
        } else if (i == 1) {
            return CornerShape.copy(cornerShape, new DpCorner(0f), null, null, new DpCorner(0f), 6);
        }
        return UiHelpers.DEFAULT_SHAPE;
    }

    @Override
    public float getMinHeight() {
        // Both the kind-21 case and the default return 0, so the minimum height is 0 for every
        // kind.
        switch (kind) {
            case 21:
                return 0;
            default:
                break;
        }
        return 0;
    }

    @Override
    public boolean isConscrypt(SSLSocket socket) {
        // The check uses only the class-name prefix, so a subclass in another package does not
        // match.
        return socket.getClass().getName().startsWith("com.google.android.gms.org.conscrypt.");
    }

    @Override
    public SslSocketAdapter findOpenSslSocket(SSLSocket socket) throws NoSuchMethodException {
        Class<?> cls = socket.getClass();
        Class<?> cls3 = cls;
        // Walks up from the socket's own class and stops at the first class whose simple name is
        // OpenSSLSocketImpl. If the chain runs out, it throws an AssertionError naming the
        // starting class.
        do {
            if (cls3.getSimpleName().equals("OpenSSLSocketImpl")) {
                return new ReflectiveSocketAdapter(cls3);
            }
            cls3 = cls3.getSuperclass();
        } while (cls3 != null);
        throw new AssertionError("No OpenSSLSocketImpl superclass of socket of type " + cls);
    }

    @Override
    public Object createSpec(SpecContext context) {
        // The context is ignored and each call returns a new SpecInstance.
        return new SpecInstance();
    }

    @Override
    public boolean areEqual(Object o, Object obj2) {
        switch (kind) {
            case 2:
                // Kind 2 compares identity, so two equal but distinct strings are unequal here;
                // every other kind goes through StringUtils.areEqual.
                return o == obj2;
            default:
                break;
        }
        return StringUtils.areEqual(o, obj2);
    }

    @Override
    public void arrange(MeasureContext measureContext, int i, int[] sizes, Direction direction, int[] outPositions) {
        switch (kind) {
            case 21:
                // Any direction other than Ltr passes true as the last argument, which makes the
                // same placement helper work right to left.
                if (direction == Direction.Ltr) {
                    ArrangeHelpers.placeCentered(i, sizes, outPositions, false);
                    return;
                } else {
                    ArrangeHelpers.placeCentered(i, sizes, outPositions, true);
                    return;
                }
            default:
                if (direction == Direction.Ltr) {
                    ArrangeHelpers.placeSpaceBetween(i, sizes, outPositions, false);
                    return;
                } else {
                    ArrangeHelpers.placeSpaceBetween(i, sizes, outPositions, true);
                    return;
                }
        }
    }

    @Override
    public void arrangeReversed(int i, MeasureContext measureContext, int[] sizes, int[] outPositions) {
        // Unlike arrange, this always passes false, with no direction input.
        switch (kind) {
            case 21:
                ArrangeHelpers.placeCentered(i, sizes, outPositions, false);
                return;
            default:
                ArrangeHelpers.placeSpaceBetween(i, sizes, outPositions, false);
                return;
        }
    }

    @Override
    public ShapeOutline createOutline(long size, Direction direction, PixelDensity density) {
        // The rectangle is widened by 30 dp converted to pixels on both horizontal sides, while
        // the vertical span stays 0 to height. For example, a width of 100 px with a 60 px offset
        // gives left -60 and right 160.
        float offset = density.toPx(30f);
        // The packed size holds the width in the high 32 bits and the height in the low 32 bits
        return new RectShapeOutline(new FloatRect(-offset, 0.0f, Float.intBitsToFloat((int) (size >> 32)) + offset,
                Float.intBitsToFloat((int) (size & 0xffffffffL))));
    }

    public void CheckIcon(int i, Composer composer) {
        composer.startRestartGroup(-1273041460);
        // Skips only when the low two bits of i equal 2 and the composer reports skipping.
        if ((i & 3) == 2 && composer.isSkipping()) {
            composer.skipToGroupEnd();
        } else {
            VectorIcon icon = IconCache.checkIcon;
            // The icon is built once and stored in IconCache.checkIcon, so later calls reuse the
            // cached vector instead of rebuilding the path.
            if (icon == null) {
                VectorIconBuilder builder = new VectorIconBuilder("Filled.Check", 24.0f, 24.0f, 24.0f, 24.0f, 0l, 0, false, 96);
                int fill = PathDefaults.DEFAULT_FILL;
                long color = Colors.DEFAULT;
                SolidBrush brush = new SolidBrush(color);
                ArrayList arrayList = new ArrayList(32);
                arrayList.add(new MoveToNode(9.0f, 16.17f));
                arrayList.add(new LineToNode(4.83f, 12.0f));
                arrayList.add(new RelativeLineToNode(-1.42f, 1.41f));
                arrayList.add(new LineToNode(9.0f, 19.0f));
                arrayList.add(new LineToNode(21.0f, 7.0f));
                arrayList.add(new RelativeLineToNode(-1.41f, -1.41f));
                arrayList.add(CloseNode.INSTANCE);
                VectorIconBuilder.addPath(builder, arrayList, brush);
                icon = builder.build();
                IconCache.checkIcon = icon;
            }
            IconView.render(icon, null, androidx.compose.foundation.layout.b.g(EmptyModifier.INSTANCE, 18.0f), 0, composer, 48, 8);
        }
        ScopeUpdateScope scopeUpdateScope = composer.endRestartGroup();
        if (scopeUpdateScope != null) {
            // The restart block keeps i, and recomposition calls back through a KindLambda built
            // with case 15 and this instance.
            scopeUpdateScope.block = new KindLambda(i, 15, this);
        }
    }

    public void AnimatedContent(boolean z, SuspendFunction2 suspendFunction2, Composer composer, int i) {
        composer.startRestartGroup(683517296);
        int i2 = 2;
        // For example, with z unchanged and i 0, i3 is 2|432 = 434, and 434 & 147 = 146, so the
        // group may skip. With z changed, i3 is 4|432 = 436, and 436 & 147 = 144, so it always
        // runs.
        int i3 = (composer.changedBoolean(z) ? 4 : 2) | i | 432;
        SuspendFunction2 content;
        if ((i3 & 147) == 146 && composer.isSkipping()) {
            composer.skipToGroupEnd();
            content = suspendFunction2;
        } else {
            ComposableEntry lambda = DefaultContent.CONTENT;
            composer.startReplaceGroup(1631306250);
            ExitMotion exit = ExitMotion.DEFAULT;
            // The enter motion joins a 350-length tween enter with a scale from 0 about the packed
            // origin (0, 1) on its own 350-length tween.
            EnterMotion spec = EnterMotions.create(AnimationSpecs.tween(350, 0, null, 6), 2);
            long origin = PackedPairs.of(0.0f, 1.0f);
            TimedSpec animSpec = AnimationSpecs.tween(350, 0, null, 6);
            androidx.compose.animation.a.c(z, null, spec.combine(new EnterMotion(new MotionData(null, null, new ScaleMotion(0.0f, origin, animSpec), null, 55))), exit, null, UiHelpers.rememberLatestCallback(-750750819, new ContentLambda(3,7), composer), composer, (i3 & 14) | 196608);
            composer.end(false);
            // In this branch the restart block receives DefaultContent.CONTENT, while the skip
            // branch passes the caller's function through.
            content = lambda;
        }
        ScopeUpdateScope scopeUpdateScope = composer.endRestartGroup();
        if (scopeUpdateScope != null) {
            scopeUpdateScope.block = new RestartLambda(this, z, content, i, i2);
        }
    }

    public List createJobs(Executor executor) {
        // The executor is wrapped in a one-element immutable list.
        return Collections.singletonList(new ExecutorAdapter(executor));
    }

    public List getEmptyList() {
        return Collections.EMPTY_LIST;
    }

    public Object parsePermissionResult(Intent intent, int resultCode) {
        // A cancelled result or a missing intent yields EmptyResult.
        if (resultCode != Activity.RESULT_OK || intent == null) {
            return EmptyResult.INSTANCE;
        }
        String[] stringArrayExtra = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS");
        int[] intArrayExtra = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");
        // Either extra missing gives EmptyResult, the same as a cancelled result.
        if (intArrayExtra == null || stringArrayExtra == null) {
            return EmptyResult.INSTANCE;
        }
        ArrayList arrayList = new ArrayList(intArrayExtra.length);
        for (int i : intArrayExtra) {
            // Any grant result other than PERMISSION_GRANTED maps to false.
            arrayList.add(Boolean.valueOf(i == PackageManager.PERMISSION_GRANTED));
        }
        ArrayList names = ArrayUtils.toList(stringArrayExtra);
        Iterator it = names.iterator();
        Iterator it2 = arrayList.iterator();
        ArrayList arrayList2 = new ArrayList(Math.min(CollectionUtils.sizeOrDefault(names, 10), CollectionUtils.sizeOrDefault(arrayList, 10)));
        // Names and grant flags are zipped in order, so extra entries in the longer array are
        // dropped. For example, names [A, B] with results [PERMISSION_GRANTED, PERMISSION_DENIED]
        // give {A=true, B=false}.
        while (it.hasNext() && it2.hasNext()) {
            ValuePair pair = new ValuePair(it.next(), it2.next());
            arrayList2.add(pair);
        }
        return MapUtils.toMap(arrayList2);
    }

    @Override
    public String toString() {
        // Only kinds 2, 8, 21 and 22 have fixed names, and kind 22 matches none of the
        // ArrangementPolicy constants.
        switch (kind) {
            case 2:
                return "ReferentialEqualityPolicy";
            case 8:
                return "StructuralEqualityPolicy";
            case 21:
                return "Arrangement#Center";
            case 22:
                return "Arrangement#SpaceBetween";
            default:
                return super.toString();
        }
    }


}
