/*
 * Checks ArrangementPolicy variants and nearby composition helpers against fixed numbers. These
 * cover arrangement positions in both directions and reversed, equality policies, outlines, small
 * factories, and several lambdas composed twice to see what is re-run or reused. The Robolectric
 * class covers reading permission results from an Intent. It also covers the insets
 * ContentPaddingModifier derives from a ScrollContainer's child gaps. Each test builds its own
 * objects, except that checkIcon clears the shared IconCache.checkIcon before and during its run.
 */
package unnamed

import android.content.Intent
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.Executor

class ArrangementPolicyTest {
    /**
     * Places the sizes within a total of 100 into a fresh array. A null direction calls
     * arrangeReversed instead, whose expected positions match Ltr here.
     */
    private fun arrange(p: ArrangementPolicy, sizes: IntArray, d: Direction?) = IntArray(sizes.size).also {
        if (d == null) p.arrangeReversed(100, null, sizes, it) else p.arrange(null, 100, sizes, d, it)
    }.toList()

    @Test
    fun arrangesCentredAndSpacedBetween() {
        val centre = ArrangementPolicy(21)
        val s = intArrayOf(10, 20)
        // Sizes 10 and 20 leave 70 free, and half of that is 35. Ltr gives 35 and 35 + 10 = 45.
        // Rtl puts the first item at 100 − 35 − 10 = 55 and the second at 35.
        assertEquals(listOf(listOf(35, 45), listOf(55, 35), listOf(35, 45)), listOf(Direction.Ltr, Direction.Rtl, null).map { arrange(centre, s, it) })
        val between = ArrangementPolicy.VARIANT_22
        // Space-between puts the 10 item at 0 and the 20 item at 100 − 20 = 80 in Ltr; Rtl mirrors
        // this to 90 and 0.
        assertEquals(listOf(listOf(0, 80), listOf(90, 0), listOf(0, 80)), listOf(Direction.Ltr, Direction.Rtl, null).map { arrange(between, s, it) })
        // A single item sits at the start, which is 0 in Ltr and 100 − 10 = 90 in Rtl; no sizes
        // give no positions.
        assertEquals(listOf(listOf(0), listOf(90), listOf()), listOf(arrange(between, intArrayOf(10), Direction.Ltr), arrange(between, intArrayOf(10), Direction.Rtl), arrange(between, intArrayOf(), Direction.Rtl)))
        assertEquals(0f, centre.minHeight, 0f)
        assertEquals(listOf("Arrangement#Center", "Arrangement#SpaceBetween"), listOf(centre.toString(), between.toString()))
    }

    @Test
    fun equalityPolicies() {
        // A distinct String instance equal to "a", so referential equality fails while structural
        // equality holds.
        val a = String(charArrayOf('a'))
        assertFalse(ArrangementPolicy.REFERENTIAL_EQUALITY.areEqual(a, "a"))
        // KIND_0's policy also counts two nulls as equal.
        assertTrue(ArrangementPolicy.STRUCTURAL_EQUALITY.areEqual(a, "a") && ArrangementPolicy.KIND_0.areEqual(null, null))
        assertEquals("ReferentialEqualityPolicy StructuralEqualityPolicy", "${ArrangementPolicy.REFERENTIAL_EQUALITY} ${ArrangementPolicy.STRUCTURAL_EQUALITY}")
    }

    @Test
    fun outlinesAndEdgeShapes() {
        // This density doubles every value it converts.
        val density = PixelDensity { it * 2 }
        val size = PackedPairs.of(100f, 50f)
        fun edges(o: ShapeOutline) = (o as RectShapeOutline).rect.run { listOf(left, top, right, bottom) }
        // KIND_0's outline runs 60 past both horizontal edges of the 100 × 50 box and keeps its
        // full height.
        assertEquals(listOf(-60f, 0f, 160f, 50f), edges(ArrangementPolicy.KIND_0.createOutline(size, Direction.Ltr, density)))
        val c = Composer()
        fun radii(i: Int, d: Direction) = (ArrangementPolicy.createEdgeSpec(i, c).createOutline(size, d, density) as CornerShape.Rounded).radii.toList()
        // A radius of 25 is half the 50 height. Index 0 rounds entries 0 and 3 in Ltr and entries
        // 1 and 2 in Rtl, the same entries that index 1 rounds in Ltr.
        assertEquals(listOf(25f, 0f, 0f, 25f), radii(0, Direction.Ltr))
        assertEquals(listOf(0f, 25f, 25f, 0f), radii(0, Direction.Rtl))
        assertEquals(listOf(0f, 25f, 25f, 0f), radii(1, Direction.Ltr))
        // Index 2 gives DEFAULT_SHAPE, whose outline is the plain full-size rectangle in either
        // direction.
        assertSame(DEFAULT_SHAPE, ArrangementPolicy.createEdgeSpec(2, c))
        assertEquals(listOf(0f, 0f, 100f, 50f), edges(DEFAULT_SHAPE.createOutline(size, Direction.Rtl, density)))
    }

    @Test
    fun smallFactories() {
        val ex = Executor { it.run() }
        val jobs = ArrangementPolicy.KIND_0.createJobs(ex)
        // createJobs wraps the executor in a single ExecutorAdapter, inside a list that rejects
        // additions.
        assertSame(ex, (jobs.single() as ExecutorAdapter).executor)
        assertThrows(UnsupportedOperationException::class.java) { jobs.add(null) }
        assertThrows(UnsupportedOperationException::class.java) { ArrangementPolicy.KIND_0.emptyList.add(1) }
        val spec = ArrangementPolicy.KIND_0.createSpec(null)
        // Each createSpec call yields a new SpecInstance.
        assertTrue(spec is SpecInstance && spec !== ArrangementPolicy.KIND_0.createSpec(null))
    }

    @Test
    fun handleOffset() {
        val h = DragHandler { if (it) PackedPairs.of(12.5f, 40f) else 0L }
        // StartOrEndOffset passes its flag to the handler, so true gives the packed 12.5/40 offset
        // and false gives 0.
        assertEquals(listOf(PackedPairs.of(12.5f, 40f), 0L), listOf(StartOrEndOffset(h, true).offset(), StartOrEndOffset(h, false).offset()))
    }

    @Test
    fun checkIcon() {
        val p = ArrangementPolicy.KIND_0
        val c = Composer()
        // Cleared so that the first composition has to build and cache the icon.
        IconCache.checkIcon = null
        c.compose { p.CheckIcon(0, it) }
        val icon = IconCache.checkIcon!!
        assertEquals(listOf("Filled.Check", 7), listOf(icon.name, (icon.paths.single()[0] as List<*>).size))
        val node = c.childNodes(null).single() as List<*>
        // The emitted node holds "Icon", the cached vector, null, a width of 18 and the default
        // colour.
        assertEquals(listOf("Icon", icon, null, 18f, Colors.DEFAULT), listOf(node[0], node[1], node[2], (node[3] as SizeElement).width, node[4]))
        c.compose { p.CheckIcon(0, it) }
        // A second composition reuses the cached icon instead of building a new one.
        assertSame(icon, IconCache.checkIcon)
        IconCache.checkIcon = null
        // With changed flags 2 the call builds nothing, so the cleared cache stays null.
        c.compose { p.CheckIcon(2, it) }
        assertNull(IconCache.checkIcon)
    }

    @Test
    fun animatedContent() {
        val p = ArrangementPolicy.KIND_0
        val a = Composer()
        // Visible content emits one Icon node, and hiding it leaves no child nodes.
        a.compose { p.AnimatedContent(true, DefaultContent.CONTENT, it, 0) }
        assertEquals("Icon", (a.childNodes(null).single() as List<*>)[0])
        a.compose { p.AnimatedContent(false, DefaultContent.CONTENT, it, 0) }
        assertTrue(a.childNodes(null).isEmpty())
    }

    @Test
    fun animatedVisibility() {
        val target = MutableStateHolder("B")
        val items = ItemList()
        var runs = 0
        val content = object : ComposableEntry { override fun invoke(p1: Any?, p2: Any?): Any? = Unit.also { runs++ } }
        val pair = MotionPair(EnterMotions.create(AnimationSpecs.tween(100, 0, null, 6), 2), ExitMotion())
        var specs = 0
        val spec = object : Function1 { override fun invoke(p1: Any?): Any? = pair.also { specs++ } }
        val avl = AnimatedVisibilityLambda(RepositoryHolder(target), "B", spec, null, items, content)
        val c = Composer()
        // Two compositions with target "B", the shown key, record "B" once, run the content twice
        // and compute the spec once.
        repeat(2) { c.compose { avl.invoke(it, 0) } }
        assertEquals(listOf(listOf("B"), 2, 1), listOf(items, runs, specs))
        target.setValue("A")
        // After the target moves to "A" the items are emptied, the content is not run again and
        // the spec is computed a second time.
        c.compose { avl.invoke(it, 0) }
        assertEquals(listOf(listOf<Any>(), 2, 2), listOf(items, runs, specs))
    }

    @Test
    fun indicator() {
        val il = IndicatorLambda(EmptyModifier.INSTANCE, Colors.DEFAULT, 4f, 7L, 2, 99)
        val ic = Composer()
        ic.compose { il.invoke(it, 5) }
        val node = ic.childNodes(null).single()
        ic.compose { il.invoke(it, 5) }
        // Recomposing with the same arguments keeps the identical node. The node lists the
        // arguments passed in, and 99 does not appear.
        assertSame(node, ic.childNodes(null).single())
        assertEquals(listOf("Indicator", EmptyModifier.INSTANCE, Colors.DEFAULT, 4f, 7L, 2), node)
    }

    @Test
    fun screenSlot() {
        var titles = 0
        val title = object : Function2 { override fun invoke(p1: Any?, p2: Any?): Any? = Unit.also { titles++ } }
        val back = object : OnBackClick {}
        val scl = ScreenContentLambda(TextValue(AnnotatedText("Ann")), back, object : Content {})
        val sc = Composer()
        repeat(2) { sc.compose { scl.invoke(title, it, 16) } }
        assertEquals(listOf("Container", back), (sc.childNodes(null).single() as List<*>).take(2))
        // Across two compositions the title slot runs only once.
        assertEquals(1, titles)
    }
}

@RunWith(RobolectricTestRunner::class)
class ArrangementPolicyAndroidTest {
    @Test
    fun parsesPermissionResults() {
        val p = ArrangementPolicy.KIND_0
        // The extras use the androidx permission-contract keys.
        fun intent(names: Array<String>, grants: IntArray?) = Intent().putExtra("androidx.activity.result.contract.extra.PERMISSIONS", names)
            .also { if (grants != null) it.putExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS", grants) }
        val ok = intent(arrayOf("android.permission.CAMERA", "android.permission.RECORD_AUDIO"), intArrayOf(0, -1))
        // Grant 0 is PERMISSION_GRANTED and −1 is PERMISSION_DENIED; result code −1 is RESULT_OK.
        assertEquals(mapOf("android.permission.CAMERA" to true, "android.permission.RECORD_AUDIO" to false), p.parsePermissionResult(ok, -1))
        // Names without a matching grant are dropped, so only A appears.
        assertEquals(mapOf("A" to true), p.parsePermissionResult(intent(arrayOf("A", "B"), intArrayOf(0)), -1))
        // A result code other than RESULT_OK, a null intent or missing grants each give
        // EmptyResult.
        for (r in listOf(p.parsePermissionResult(ok, 0), p.parsePermissionResult(null, -1), p.parsePermissionResult(intent(arrayOf("A"), null), -1))) {
            assertSame(EmptyResult.INSTANCE, r)
        }
    }

    @Test
    fun contentPaddingFollowsTheChildGaps() {
        val box = ScrollContainer(RuntimeEnvironment.getApplication())
        val child = View(box.context)
        box.addView(child)
        box.layout(0, 0, 1080, 1920)
        child.layout(0, 100, 1080, 1800)
        val m = ContentPaddingModifier(box)
        val insets = ViewInsets(Insets.create(0, 200, 0, 300))
        fun sides(i: Any) = (i as Insets).run { listOf(left, top, right, bottom) }
        // The 1920-tall box leaves gaps of 100 above and 1920 − 1800 = 120 below the child, so
        // insets of 200 and 300 shrink to 100 and 180.
        assertEquals(listOf(0, 100, 0, 180), sides(m.modifyConstraints(insets).insets))
        val b = m.modifyBounds(ConstraintsPair(0, Insets.create(0, 0, 0, 0), Insets.create(0, 200, 0, 300)))
        // The minimum bounds stay at zero while the maximum is reduced the same way.
        assertEquals(listOf(listOf(0, 0, 0, 0), listOf(0, 100, 0, 180)), listOf(b.minimum, b.maximum).map(::sides))
        box.fixed = true
        // A fixed box returns the very insets object it was given.
        assertSame(insets, m.modifyConstraints(insets))
        box.fixed = false
        child.layout(0, 0, 1080, 1920)
        // A child filling the whole box leaves no gaps, so the same insets come back.
        assertSame(insets, m.modifyConstraints(insets))
    }
}
