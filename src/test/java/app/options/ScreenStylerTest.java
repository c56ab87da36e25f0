/*
 * Robolectric tests of ScreenStyler and the option, window and markup helpers around it. Each test
 * builds its inputs, calls ScreenStyler, then checks the window, views or output text. The start
 * tests launch MainActivity with an options extra; the others style a plain Activity built fresh
 * for each test instance. The JSON uses single quotes, which org.json accepts.
 */
package app.options;

import static android.view.View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
import static android.view.View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.*;
import android.view.*;
import androidx.fragment.app.z_2;
import com.facebook.react.uimanager.events.c_2;
import controllers.ViewController;
import excluded.ExcludedView;
import io.fitbase.dthreethreesevensixthree.*;
import io.reactivex.Observable;
import io.reactivex.functions.Function;
import java.awt.image.BufferedImage;
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.function.Supplier;
import javax.imageio.ImageIO;
import markup.*;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import params.*;
import spacing.PaddingOptions;
import special.SpecialView;
import utils.WindowUtils;

@RunWith(RobolectricTestRunner.class)
public class ScreenStylerTest {
    /**
     * The status and navigation bar types together, so one mask checks both bars' requested
     * visibility.
     */
    private static final int BARS = WindowInsets.Type.statusBars() | WindowInsets.Type.navigationBars();
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final Window window = activity.getWindow();

    /**
     * Launches MainActivity through setup, with the given JSON as its "options" extra, and returns
     * its window.
     */
    private static Window start(String options) {
        return Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("options", options)).setup().get().getWindow();
    }

    private static int lightIcons(Window window) {
        // Idles the main looper first so queued work has run before the flags are read. The mask
        // keeps only the two light-icon flags.
        ShadowLooper.idleMainLooper();
        return window.getDecorView().getSystemUiVisibility() & (SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
    }

    @Test
    public void startColoursTheBars() {
        // Expects a red status bar and a white navigation bar. White gets dark navigation icons,
        // and with nothing hidden the decor still fits and both bars stay visible.
        Window window = start("{'statusBar':{'backgroundColor':'#FF0000'},'navigationBar':{'backgroundColor':'#FFFFFF'}}");
        assertEquals(Color.RED, window.getStatusBarColor());
        assertEquals(Color.WHITE, window.getNavigationBarColor());
        assertEquals(SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, lightIcons(window));
        assertTrue(window.decorFitsSystemWindows());
        assertEquals(BARS, window.getInsetsController().getRequestedVisibleTypes() & BARS);
    }

    @Test
    public void startHidesTheBarsAndInsetsTheLayoutBackground() {
        // Expects the null status colour with translucency to end transparent and the uncoloured
        // hidden navigation bar to end black. The decor stops fitting and both bars are hidden.
        // The green layout colour sits in a LayerDrawable, inset by the status bar height.
        Window window = start("{'statusBar':{'backgroundColor':null,'visible':false,'translucent':true},"
                + "'layout':{'backgroundColor':'#00FF00'},'navigationBar':{'visible':false}}");
        assertEquals(Color.TRANSPARENT, window.getStatusBarColor());
        assertTrue(WindowUtils.isTranslucent(window));
        assertEquals(Color.BLACK, window.getNavigationBarColor());
        assertFalse(window.decorFitsSystemWindows());
        assertEquals(0, window.getInsetsController().getRequestedVisibleTypes() & BARS);
        assertEquals(2 /* shown by a swipe */, window.getInsetsController().getSystemBarsBehavior());
        // The first child of the content frame is the FrameLayout that MainActivity set.
        View content = ((ViewGroup) window.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(Color.GREEN, ((ColorDrawable) ((LayerDrawable) content.getBackground()).getDrawable(0)).getColor());
        assertEquals(24 /* the status bar's height */, insetTop(content));
    }

    @Test
    public void statusBarTakesDefaultsAndLeavesTheCallersState() throws Exception {
        ScreenState state = new ScreenState(null);
        ViewController controller = new ViewController(activity, new View(activity), state);
        // Starting blue and translucent shows that styling replaces the colour and clears
        // translucency.
        WindowUtils.setStatusBarColor(window, Color.BLUE, true);
        // The defaults give white and the state gives nothing, so white is applied with dark
        // status icons. The caller's state keeps its empty colour.
        new ScreenStyler(0, activity, new ScreenState(new JSONObject("{'statusBar':{'backgroundColor':'#FFFFFF'}}")))
                .applyScreenOptions(state, controller);
        assertEquals(Color.WHITE, window.getStatusBarColor());
        assertFalse(WindowUtils.isTranslucent(window));
        assertEquals(SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, lightIcons(window));
        assertFalse(state.statusBar.backgroundColor.canApplyValue());

        // With empty defaults and an empty state, nothing changes and white stays. A JSON null
        // colour then gives black and clears the light-icon flag.
        ScreenStyler presenter = new ScreenStyler(0, activity, new ScreenState(null));
        presenter.applyScreenOptions(state, controller);
        assertEquals(Color.WHITE, window.getStatusBarColor());
        presenter.applyScreenOptions(new ScreenState(new JSONObject("{'statusBar':{'backgroundColor':null}}")), controller);
        assertEquals(Color.BLACK, window.getStatusBarColor());
        assertEquals(0, lightIcons(window));
    }

    /**
     * The top inset of the first layer of the background LayerDrawable, where the layout colour
     * sits.
     */
    private static int insetTop(View view) {
        return ((LayerDrawable) view.getBackground()).getLayerInsetTop(0);
    }

    @Test
    public void layoutBackgroundInsetRules() throws Exception {
        ScreenState state = new ScreenState(new JSONObject("{'layout':{'backgroundColor':'#00FF00'}}"));
        View view = new View(activity);
        View untouched = new View(activity);
        // Local subclasses that only add a marker interface to a plain controller.
        class Special extends ViewController implements SpecialView {
            Special() {
                super(activity, view, state);
            }
        }
        class Excluded extends ViewController implements ExcludedView {
            Excluded() {
                super(activity, untouched, state);
            }
        }
        // With a top margin of 5, a plain controller gets no inset, while Special gets the full 24
        // until drawBehind is set.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(1, 1));
        ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).topMargin = 5;
        ScreenStyler.applyStatusBarInset(state, new ViewController(activity, view, state));
        assertEquals(0, insetTop(view));
        ScreenStyler.applyStatusBarInset(state, new Special());
        assertEquals(24, insetTop(view));
        state.statusBar.drawBehind = new BooleanOption(true);
        ScreenStyler.applyStatusBarInset(state, new Special());
        assertEquals(0, insetTop(view));

        ScreenStyler.applyStatusBarInset(state, new Excluded());
        // The controller's state has a colour, but the state argument is empty and the view gets
        // no background, so the argument's layout colour decides.
        ScreenStyler.applyStatusBarInset(new ScreenState(null), new ViewController(activity, untouched, state));
        assertNull(untouched.getBackground());
    }

    @Test
    public void navigationBarRules() {
        // Merging an empty ScreenStyler after one holding white and false keeps white, and white
        // gets dark navigation icons.
        ScreenStyler presenter = new ScreenStyler(0, activity, null);
        ScreenStyler options = new ScreenStyler(0);
        options.mergeFrom(new ScreenStyler(0, new ColorOption(Color.WHITE), new BooleanOption(false)));
        options.mergeFrom(new ScreenStyler(0));
        presenter.applyWindowStyle(options);
        assertEquals(Color.WHITE, window.getNavigationBarColor());
        assertEquals(SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, lightIcons(window));

        // With nothing set, the colour falls back to WindowUtils.defaultNavigationBarColor, and
        // dark grey clears the light-icon flag. The static is reset before the asserts so a
        // failure can't leak it into other tests.
        WindowUtils.defaultNavigationBarColor = Color.DKGRAY;
        presenter.applyNavigationBarColor(new ScreenStyler(0));
        WindowUtils.defaultNavigationBarColor = -1;
        assertEquals(Color.DKGRAY, window.getNavigationBarColor());
        assertEquals(0, lightIcons(window));
    }

    @Test
    public void paddingReplacesOnlyTheSidesGiven() {
        View view = new View(activity);
        // The order is left, top, right, bottom.
        view.setPadding(1, 2, 3, 4);
        PaddingOptions options = new PaddingOptions();
        // Empty options leave the padding alone, and a controller without a view is skipped
        // without error.
        ScreenStyler.applyPadding(new ViewController(activity, view, null), options);
        options.top = 10;
        options.left = 20;
        ScreenStyler.applyPadding(new ViewController(activity, null, null), options);
        assertEquals(2, view.getPaddingTop());
        ScreenStyler.applyPadding(new ViewController(activity, view, null), options);
        // Only left and top change: 20 and 10 replace 1 and 2, while right and bottom keep 3 and
        // 4.
        assertArrayEquals(new int[] {20, 10, 3, 4},
                new int[] {view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom()});
    }

    @Test
    public void collectsAMap() {
        // ScreenStyler(0, value, key) serves as the accumulator, with the first function giving
        // the value and the second the key. So "a" maps to "a!" with 1, and "bb" to "bb!" with 2.
        Function<String, Integer> value = String::length;
        Function<String, String> key = s -> s + "!";
        assertEquals(Map.of("a!", 1, "bb!", 2),
                Observable.just("a", "bb").collect(HashMap::new, new ScreenStyler(0, value, key)).blockingGet());
    }

    private static int resource(Drawable drawable) {
        return Shadows.shadowOf(drawable).getCreatedFromResId();
    }

    @Test
    public void leftButtonGetsItsIconTheArrowOrAWarning() throws Exception {
        ScreenStyler presenter = new ScreenStyler(0, activity, null);
        List<Drawable> icons = new ArrayList<>();
        // A real 3 by 5 PNG on disk, so the icon loaded by file URI can be checked by its size.
        File file = File.createTempFile("icon", ".png");
        ImageIO.write(new BufferedImage(3, 5, BufferedImage.TYPE_INT_ARGB), "png", file);
        // The six calls pass a file URI, a resource name, the back button in left-to-right then
        // right-to-left layout, no icon, and a path to no file. The last two give nothing and each
        // leaves one log entry, giving four icons and two entries.
        presenter.setLeftButton(new ButtonModel(new JSONObject().put("icon", file.toURI().toString())), icons::add);
        presenter.setLeftButton(new ButtonModel(new JSONObject().put("icon", "ic_arrow_back_black_rtl_24dp")), icons::add);
        presenter.setLeftButton(new BackButtonModel(null), icons::add);
        // A right-to-left decor view makes the next back button use the mirrored arrow.
        window.getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        presenter.setLeftButton(new BackButtonModel(null), icons::add);
        presenter.setLeftButton(new ButtonModel(null), icons::add);
        presenter.setLeftButton(new ButtonModel(new JSONObject().put("icon", file.getPath() + ".missing")), icons::add);

        assertEquals(4, icons.size());
        assertArrayEquals(new int[] {3, 5}, new int[] {icons.get(0).getIntrinsicWidth(), icons.get(0).getIntrinsicHeight()});
        assertArrayEquals(new int[] {R.drawable.ic_arrow_back_black_rtl_24dp, R.drawable.ic_arrow_back_black_24dp,
                        R.drawable.ic_arrow_back_black_rtl_24dp},
                new int[] {resource(icons.get(1)), resource(icons.get(2)), resource(icons.get(3))});
        assertEquals(2, ShadowLog.getLogsForTag("RNN").size());
    }

    @Test
    public void typefaceRules() {
        ScreenStyler styler = new ScreenStyler(activity);
        // secondary is a Supplier yielding the same object as c_2.d().b, the value that
        // LazyFactory.get returns.
        assertSame(c_2.d().b, ((Supplier<?>) styler.secondary).get());
        // The arguments are family, style name, weight and a base typeface. Italic and bold
        // combine into BOLD_ITALIC.
        assertEquals(Typeface.BOLD_ITALIC, styler.resolveTypeface("serif", "italic", "bold", null).getStyle());
        // Robolectric's typeface gives the weight it was made with as its style.
        assertEquals(600, styler.resolveTypeface("serif", null, "600", null).getStyle());
        Typeface italic = Typeface.create(Typeface.DEFAULT, Typeface.ITALIC);
        // With no family, style or weight, the base typeface's style is kept. A weight that isn't
        // a number gives a normal face without throwing.
        assertEquals(Typeface.ITALIC, styler.resolveTypeface(null, null, null, italic).getStyle());
        assertEquals(Typeface.BOLD, styler.resolveTypeface(null, null, null, Typeface.DEFAULT_BOLD).getStyle());
        assertEquals(Typeface.NORMAL, styler.resolveTypeface(null, null, "abc", null).getStyle());
    }

    @Test
    public void transitionsMergeAndTakeDefaults() throws Exception {
        // enter starts as 300 and alpha 1. The merge sets duration 500 and adds exit. The defaults
        // then add only x to enter and alpha to exit, since both durations are set. Keys are
        // expected in the order they were first put.
        ScreenStyler transitions = new ScreenStyler(new JSONObject("{'enter':{'duration':300,'alpha':1}}"));
        transitions.mergeWith(new ScreenStyler(new JSONObject("{'enter':{'duration':500},'exit':{'duration':200}}")));
        transitions.applyDefaults(new ScreenStyler(new JSONObject("{'enter':{'duration':1,'x':2},'exit':{'alpha':0}}")));
        assertEquals("{\"duration\":500,\"alpha\":1,\"x\":2}", ((TransitionOptions) transitions.primary).properties.toString());
        assertEquals("{\"duration\":200,\"alpha\":0}", ((TransitionOptions) transitions.secondary).properties.toString());
    }

    @Test
    public void treeGivesItsTextAndItsHtmlEscaped() {
        // appendChild returns the parent, so div gets p (holding "Hello  world"), then "Next", br
        // and "line".
        Element div = new Element("div", true);
        div.appendChild(new Element("p", true).appendChild(new TextNode("Hello  world")))
                .appendChild(new TextNode("Next")).appendChild(new Element("br", false)).appendChild(new TextNode("line"));
        StringBuilder text = new StringBuilder();
        // The text visitor collapses the double space and expects a space after p and across br.
        // The HTML writer keeps the raw text and gives br no closing tag.
        div.traverse(new ScreenStyler(div, text), 0);
        assertEquals("Hello world Next line", text.toString());
        StringBuilder html = new StringBuilder();
        div.traverse(new ScreenStyler(html, new OutputSettings()), 0);
        assertEquals("<div><p>Hello  world</p>Next<br>line</div>", html.toString());

        Element p = new Element("p", true);
        // " \n a" collapses to " a" and loses the space because the output is empty. The second
        // text keeps its space after "a", and the text output is not escaped.
        p.appendChild(new TextNode(" \n a")).appendChild(new TextNode("  b < c & d \u00e9"));
        text.setLength(0);
        p.traverse(new ScreenStyler(p, text), 0);
        assertEquals("a b < c & d \u00e9", text.toString());
        OutputSettings ascii = new OutputSettings();
        ascii.charset = StandardCharsets.US_ASCII;
        html.setLength(0);
        // Writing only the second text escapes < and &, writes é as a numeric reference under
        // US-ASCII, and keeps the leading spaces.
        p.children.get(1).traverse(new ScreenStyler(html, ascii), 0);
        assertEquals("  b &lt; c &amp; d &#233;", html.toString());
    }

    @Test
    public void writeErrorComesOutWrapped() throws IOException {
        ScreenStyler styler = new ScreenStyler(new StringBuilder(), new OutputSettings());
        // primary holds what the writer visitor appends to. A closed BufferedWriter makes the
        // first write throw IOException.
        styler.primary = new BufferedWriter(new StringWriter());
        ((Writer) styler.primary).close();
        // StyleVisitor methods can't throw checked exceptions, so the IOException is expected to
        // reach the caller as z_2.
        assertThrows(z_2.class, () -> new Element("p", false).traverse(styler, 0));
    }
}
