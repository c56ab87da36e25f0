/*
 * Styles an Android screen and also serves as an HTML-tree visitor and a map-building BiConsumer,
 * with the int kind deciding how the two untyped slots primary and secondary are read. The window
 * methods cast primary to an Activity and read status bar, navigation bar and padding options to
 * set colors, system-window fitting and backgrounds. enterNode and exitNode either gather plain
 * text into a StringBuilder (kind 8) or write opening and closing markup through OutputSettings
 * (any other kind). Most methods cast the slots without checking kind, so the constructor used
 * must put the types each later call expects into the slots, or a ClassCastException follows.
 */
package app.options;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.core.view.u2_2;
import androidx.core.view.v2_2;
import androidx.core.view.x2_2;

import com.facebook.imagepipeline.producers.k1_2;

import buttons.ButtonCallback;
import callbacks.ResultCallback;
import compat.ContextHelper;
import containers.OptionsContainer;
import controllers.ViewController;
import display.WindowHelper;
import excluded.ExcludedView;
import factories.LazyFactory;
import fonts.FontLoader;
import icons.IconLoader;
import insets.InsetsListener;
import io.fitbase.dthreethreesevensixthree.R;
import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Function;
import java.io.IOException;
import java.util.Map;
import markup.Element;
import markup.Node;
import markup.OutputSettings;
import markup.TextNode;
import org.json.JSONObject;
import params.AnimationOptions;
import params.BooleanOption;
import params.ColorOption;
import params.EmptyColorOption;
import spacing.PaddingOptions;
import special.SpecialView;
import styles.TypefaceStyle;
import support.RuntimeHelpers;
import traversal.StyleVisitor;
import utils.WindowUtils;

public final class ScreenStyler implements BiConsumer, StyleVisitor {
    /**
     * Only enterNode and exitNode read kind, and they test only for 8; every other value takes the
     * markup-writing path.
     */
    public int kind;
    public Object primary;
    public Object secondary;

    /**
     * Passing null leaves both enter and exit as empty TransitionOptions.
     */
    public ScreenStyler(){
        this((JSONObject) null);
    }

    /**
     * Each of "enter" and "exit" replaces its default only when the key holds a JSON object; a
     * missing key or a non-object value keeps the empty TransitionOptions.
     */
    public ScreenStyler(JSONObject root){
        kind = 2;
        primary = new TransitionOptions(null);
        secondary = new TransitionOptions(null);

        if (root != null) {
            JSONObject screenCustomTransition;
            screenCustomTransition = root.optJSONObject("enter");
            if (screenCustomTransition != null)
                primary = new TransitionOptions(screenCustomTransition);

            screenCustomTransition = root.optJSONObject("exit");
            if (screenCustomTransition != null)
                secondary = new TransitionOptions(screenCustomTransition);
        }
    }

    /**
     * An explicit background color always wins; otherwise a visible or unset bar gets black and a
     * hidden one transparent, e.g. visible false with no color gives Color.TRANSPARENT.
     */
    public static int resolveStatusBarColor(OptionsContainer options) {
        final int defaultColor = ((BooleanOption) options.visible).isTrueOrUndefined() ? Color.BLACK : Color.TRANSPARENT;
        return ((ColorOption) options.backgroundColor).get(defaultColor);
    }

    /**
     * Paints the layout color as a one-layer LayerDrawable whose top inset equals the status bar
     * height, so the color starts below the bar, unless drawBehind is true; the layout params must
     * be MarginLayoutParams for the cast below to succeed.
     */
    public static void applyStatusBarInset(ScreenState screenState,ViewController viewController) {
        if (!screenState.layout.backgroundColor.hasValue()) return;
        if(viewController instanceof ExcludedView) return;
        ColorDrawable background = new ColorDrawable(screenState.layout.backgroundColor.get());
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[] {background});
        int insetTop = ((BooleanOption) viewController.resolveCurrentOptions().statusBar.drawBehind).isTrue() ? 0 : WindowUtils.getStatusBarHeight(viewController.getActivity());
        // A non-zero top margin already moves the view below the status bar, so adding the inset
        // as well would leave a gap; SpecialView skips this check and keeps the computed inset.
        if(!(viewController instanceof SpecialView)){
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) viewController.getView().getLayoutParams();
            if(layoutParams != null && layoutParams.topMargin != 0){
                insetTop = 0;
            }
        }
        layerDrawable.setLayerInset(0, 0, insetTop, 0, 0);
        viewController.getView().setBackground(layerDrawable);
    }


    /**
     * Each unset side keeps the view's current padding, e.g. top=10 with the rest null gives
     * (currentLeft, 10, currentRight, currentBottom); nothing happens when the content view is
     * null or all four sides are null.
     */
    public static void applyPadding(ViewController viewController, PaddingOptions options) {
        View root = viewController.getContentHolder().getContentView();

        boolean skipped = root == null ||
                (options.top == null &&
                        options.bottom == null &&
                        options.left == null &&
                        options.right == null);
        if (!skipped) {
            int left = options.left == null ? root.getPaddingLeft() : options.left;
            int top = options.top == null ? root.getPaddingTop() : options.top;
            int right = options.right == null ? root.getPaddingRight() : options.right;
            int bottom = options.bottom == null ? root.getPaddingBottom() : options.bottom;
            root.setPadding(left, top, right, bottom);
        }
    }


    /**
     * Uses perceived luminance weights 0.299/0.587/0.114: white gives darkness 0 and is light,
     * pure red gives 1 - 0.299 = 0.701 and is dark, and gray 128 gives about 0.498 and counts as
     * light.
     */
    public static boolean isLightColor(int color) {
        double darkness = 1 -
                (0.299 * Color.red(color) +
                        0.587 * Color.green(color) +
                        0.114 * Color.blue(color)) / 255;
        return darkness < 0.5;
    }

    /**
     * In text mode a space goes in before a block element or br only when text already exists and
     * does not end in whitespace, so words from neighbouring blocks are kept apart without
     * doubling spaces.
     */
    @Override
    public final void enterNode(Node node, int depth) {
        switch (kind){
            case 8:
                if (node instanceof TextNode) {
                    Element.appendText((StringBuilder) primary, (TextNode) node);
                } else if (node instanceof Element) {
                    final Element element = (Element) node;
                    if (((StringBuilder) primary).length() > 0) {
                        if ((element.tag.block || element.tag.name.equals("br")) && !TextNode.endsWithWhitespace((StringBuilder) primary)) {
                            ((StringBuilder) primary).append(' ');
                        }
                    }
                }
                return;
            default:
                // The IOException is wrapped in an unchecked exception because the visitor method
                // declares no checked exceptions.
                try {
                    node.writeOpening((Appendable) primary, depth, (OutputSettings) secondary);
                } catch (IOException e) {
                    throw new androidx.fragment.app.z_2(21, e);
                }
        }
    }

    /**
     * The key comes from the secondary Function and the value from the primary one; a repeated key
     * overwrites the earlier entry, as Map.put does.
     */
    @Override
    public final void accept(Object target, Object value) throws Exception {
        ((Map) target).put(((Function) secondary).apply(value), ((Function) primary).apply(value));
    }

    @Override
    public final void exitNode(Node node, int depth) {
        // Text mode adds a trailing space after a block element only when a text node follows it,
        // so the last block in a parent adds nothing.
        switch (kind){
            case 8:
                if (node instanceof Element) {
                    final Element el = (Element) node;

                    if (el.tag.block && (node.nextSibling() instanceof TextNode) &&
                            !TextNode.endsWithWhitespace((StringBuilder) primary)) {
                        ((StringBuilder) primary).append(' ');
                    }
                }
                return;
            default:
                // Text nodes have no closing markup, so "#text" is skipped and only elements get
                // writeClosing.
                if (!node.nodeName().equals("#text")) {
                    try {
                        node.writeClosing((Appendable) primary, depth, (OutputSettings) secondary);
                    } catch (IOException e) {
                        throw new androidx.fragment.app.z_2(21, e);
                    }
                }
        }
    }

    /**
     * Kind 9 writes markup into builder; options.prepare() runs once here, before any node is
     * visited.
     */
    public ScreenStyler(StringBuilder builder, OutputSettings options) {
        this.kind = 9;
        this.primary = builder;
        this.secondary = options;
        options.prepare();
    }


    /**
     * Kind 8 accumulates plain text into accum; enterNode and exitNode never read the element kept
     * in secondary.
     */
    public ScreenStyler(Element element, StringBuilder accum) {
        this.kind = 8;
        this.secondary = element;
        this.primary = accum;
    }

    /**
     * Works on a copy so that merging in the defaults held in secondary does not change the
     * caller's ScreenState; primary must be the Activity.
     */
    public final void applyScreenOptions(ScreenState screenState, ViewController viewController) {
        ScreenState resolvedState = screenState.copy();
        resolvedState.withDefaults((ScreenState) secondary);

        OptionsContainer options = resolvedState.statusBar;
        // The color is set right away, while the second call's work is posted to run later on the
        // UI thread.
        applyStatusBar(options);
        postStatusBarStyle(options);

        Window window = ((Activity) primary).getWindow();
        // Translucency is switched on when requested, but only switched off when the window is
        // currently translucent; either way the window's current status bar color is reused.
        if (((BooleanOption) options.translucent).isTrue()) {
            if (window != null) WindowUtils.setStatusBarColor(window, window.getStatusBarColor(), true);
        } else if (WindowUtils.isTranslucent(window)) {
            if (window != null)
                WindowUtils.setStatusBarColor(window, window.getStatusBarColor(), false);
        }

        BooleanOption statusBarVisible = (BooleanOption) options.visible;

        // The anchor view, or the decor view when there is none, is handed to each InsetsListener
        // built below.
        View view = viewController.anchorView;

        if (view == null) {
            view = ((Activity) primary).getWindow().getDecorView();
        }

        // A hidden bar stops the decor fitting system windows and calls l(1) then z() on the
        // object chosen by SDK level (R and up, O and up, older); a visible or unset bar restores
        // fitting and calls B(1).
        if (statusBarVisible.isFalse()) {
            Window statusBarWindow = ((Activity) primary).getWindow();
            if (statusBarWindow != null) {
                WindowHelper.setDecorFitsSystemWindows(statusBarWindow, false);
                InsetsListener listener = new InsetsListener(11, view);
                int sdk = Build.VERSION.SDK_INT;
                k1_2 controller;
                if (sdk >= Build.VERSION_CODES.R) {
                    controller = new x2_2(statusBarWindow, listener);
                } else if (sdk >= Build.VERSION_CODES.O) {
                    controller = new v2_2(statusBarWindow, listener);
                } else {
                    controller = new u2_2(statusBarWindow, listener);
                }
                controller.l(1);
                controller.z();
            }
        } else {
            Window statusBarWindow = ((Activity) primary).getWindow();
            if (statusBarWindow != null) {
                WindowHelper.setDecorFitsSystemWindows(statusBarWindow, true);
                InsetsListener listener = new InsetsListener(11, view);
                int sdk = Build.VERSION.SDK_INT;
                k1_2 controller = sdk >= Build.VERSION_CODES.R ? new x2_2(statusBarWindow, listener)
                        : sdk >= Build.VERSION_CODES.O ? new v2_2(statusBarWindow, listener) : new u2_2(statusBarWindow, listener);
                controller.B(1);
            }
        }
    }

    /**
     * Kind 3 holds the Context used for assets in primary and a lazily created value in secondary.
     */
    public ScreenStyler(Context context) {
        this.kind = 3;
        this.primary = context;
        this.secondary = RuntimeHelpers.lazy(new LazyFactory(this, 1));
    }

    /**
     * Both weights and styles end in Typeface constants: "italic" or "normal" set the style, and a
     * weight string must be three characters, "1".."9" followed by "00", to be read as a number.
     */
    public final Typeface resolveTypeface(String fontFamily, String fontStyle, String fontWeight, Typeface defaultTypeface) {
        int style = -1;
        if ("italic".equals(fontStyle))
            style = Typeface.ITALIC;
        else if ("normal".equals(fontStyle))
            style = Typeface.NORMAL;

        int weight = -1;
        if (fontWeight != null
                && fontWeight.length() == 3
                && fontWeight.endsWith("00")
                && fontWeight.charAt(0) <= '9'
                && fontWeight.charAt(0) >= '1') {
            // "100" .. "900"
            weight = (fontWeight.charAt(0) - '0') * 100;
        }
        // After this step "700" and "bold" both hold Typeface.BOLD (1), and "400" and "normal"
        // hold Typeface.NORMAL (0), so the loader receives those constants rather than 700 or 400.
        if (weight == 700 || "bold".equals(fontWeight))
            weight = Typeface.BOLD;
        else if (weight == 400 || "normal".equals(fontWeight))
            weight = Typeface.NORMAL;

        AssetManager assets = ((Context) primary).getAssets();

        final int defaultTypefaceStyle = defaultTypeface == null ? Typeface.NORMAL : defaultTypeface.getStyle();
        // weight stays -1 when none is read, so a bold default gives BOLD. A numeric
        // weight such as "600" stays 600 and yields NORMAL here, while still reaching the font
        // loader as the weight.
        final int boldStyle = weight == Typeface.BOLD || (defaultTypefaceStyle & Typeface.BOLD) != 0 && weight == -1 ? Typeface.BOLD : Typeface.NORMAL;
        // Italic is used when fontStyle is "italic", or when fontStyle is neither "italic" nor
        // "normal" and the default typeface is italic. For example, fontStyle null with an italic
        // default gives boldStyle | ITALIC.
        final int typefaceStyle = style == Typeface.ITALIC || (defaultTypefaceStyle & Typeface.ITALIC) != 0 && style == -1 ? boldStyle | Typeface.ITALIC : boldStyle;
        // A font family goes through the font loader with style and weight; without one the
        // default typeface is restyled; if neither yields a typeface, a system default for
        // typefaceStyle is returned, so the result is never null.
        Typeface typeface = null;

        if (fontFamily != null) {
            FontLoader fontLoader = com.facebook.react.uimanager.events.c_2.d().b;
            typeface = fontLoader.getTypeface(fontFamily, new TypefaceStyle(typefaceStyle, weight), assets);
        } else if (defaultTypeface != null) {
            typeface = Typeface.create(defaultTypeface, typefaceStyle);
        }
        return typeface == null ? Typeface.defaultFromStyle(typefaceStyle) : typeface;
    }


    /**
     * Each set option from the other object replaces this one's by reference, so both then share
     * that option instance; unset options leave the current ones in place.
     */
    public final void mergeFrom(ScreenStyler options) {
        if (((BooleanOption)options.secondary).hasValue()) {
            secondary = options.secondary;
        }

        if (((ColorOption)options.primary).hasValue()) {
            primary = options.primary;
        }
    }

    public final void applyWindowStyle(ScreenStyler options) {
        View view = ((Activity) primary).getWindow().getDecorView();

        // A visible or unset navigation bar keeps the decor fitting system windows and calls B(2);
        // otherwise fitting is turned off and l(2) then z() are called.
        if (((BooleanOption)options.secondary).isTrueOrUndefined()) {
            Window window = ((Activity) primary).getWindow();
            if (window != null) {
                WindowHelper.setDecorFitsSystemWindows(window, true);
                InsetsListener listener = new InsetsListener(11, view);
                int sdk = Build.VERSION.SDK_INT;
                k1_2 controller = sdk >= Build.VERSION_CODES.R ? new x2_2(window, listener)
                        : sdk >= Build.VERSION_CODES.O ? new v2_2(window, listener) : new u2_2(window, listener);
                controller.B(2);
            }
        } else {
            Window window = ((Activity) primary).getWindow();
            if (window != null) {
                WindowHelper.setDecorFitsSystemWindows(window, false);
                InsetsListener listener = new InsetsListener(11, view);
                int sdk = Build.VERSION.SDK_INT;
                k1_2 controller;
                if (sdk >= Build.VERSION_CODES.R) {
                    controller = new x2_2(window, listener);
                } else if (sdk >= Build.VERSION_CODES.O) {
                    controller = new v2_2(window, listener);
                } else {
                    controller = new u2_2(window, listener);
                }
                controller.l(2);
                controller.z();
            }
        }

        // The navigation bar color is applied after the visibility step in both branches.
        applyNavigationBarColor(options);
    }

    public final void applyNavigationBarColor(ScreenStyler options) {
        // -1 is treated as unset and falls back to black
        final int defaultColor = WindowUtils.defaultNavigationBarColor == -1 ? Color.BLACK : WindowUtils.defaultNavigationBarColor;
        // Both paths pass isLightColor of the color actually used, e.g. a white bar yields true.
        if (!((ColorOption)options.primary).canApplyValue()) {
            WindowUtils.setNavigationBarColor(((Activity) primary).getWindow(), defaultColor, isLightColor(defaultColor));
            return;
        }

        final int navigationBarColor = ((ColorOption)options.primary).get(defaultColor);
        WindowUtils.setNavigationBarColor(((Activity) primary).getWindow(), navigationBarColor, isLightColor(navigationBarColor));
    }

    public final void applyStatusBar(OptionsContainer options) {
        // Nothing changes when the color cannot be applied; otherwise the resolved color is set
        // together with the translucent flag.
        if (((ColorOption) options.backgroundColor).canApplyValue()) {
            final int color = resolveStatusBarColor(options);
            WindowUtils.setStatusBarColor(((Activity) primary).getWindow(), color, ((BooleanOption)options.translucent).isTrue());
        }
    }

    public final void postStatusBarStyle(OptionsContainer options) {
        // Posting onto the decor view defers the work to a later pass of the UI thread's message
        // queue, after the current call returns.
        final View rootView = ((Activity) primary).getWindow().getDecorView();
        rootView.post(new androidx.emoji2.text.n_2(this, rootView, options, 14));
    }

    /**
     * The caller picks kind and slot types; later calls cast the slots, so they must match what
     * those calls expect.
     */
    public ScreenStyler(int kind, Object primary, Object secondary) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    public ScreenStyler(int kind) {
        this.kind = kind;
        // Only kind 1 gets two OptionsContainer slots; every other kind, including 2, gets an
        // EmptyColorOption and an AnimationOptions, not TransitionOptions.
        switch (kind){
            case 1:
                primary = new OptionsContainer(6);
                secondary = new OptionsContainer(6);
                break;
            default:
                primary = new EmptyColorOption();
                secondary = new AnimationOptions();
        }
    }

    /**
     * Both slots here and in other must be TransitionOptions, as built by the JSON constructor;
     * enter merges with enter and exit with exit.
     */
    public final void mergeWith(ScreenStyler other){
        ((TransitionOptions)primary).mergeWith(((TransitionOptions)other.primary));
        ((TransitionOptions)secondary).mergeWith(((TransitionOptions)other.secondary));
    }

    /**
     * Pairs enter with enter and exit with exit, like mergeWith, but through mergeWithDefaults.
     */
    public final void applyDefaults(ScreenStyler defaultOptions){
        ((TransitionOptions)primary).mergeWithDefaults(((TransitionOptions)defaultOptions.primary));
        ((TransitionOptions)secondary).mergeWithDefaults(((TransitionOptions)defaultOptions.secondary));
    }

    /**
     * An icon is loaded through IconLoader; a back button without one gets the arrow drawable at
     * once, mirrored for right-to-left layouts; any other button without an icon only logs a
     * warning, and the callback is never called.
     */
    public final void setLeftButton(ButtonModel leftButton, ResultCallback callback) {
        if (leftButton.icon.hasValue()) {
            IconLoader.loadIcon(((Activity)primary), leftButton.icon.get(), new ButtonCallback(0, this, callback));
        } else if (leftButton instanceof BackButtonModel) {
            Activity activity = (Activity) primary;
            View decorView = activity.getWindow().getDecorView();
            callback.onResult(ContextHelper.getDrawable(activity,
                    decorView.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL ? R.drawable.ic_arrow_back_black_rtl_24dp
                            : R.drawable.ic_arrow_back_black_24dp));
        } else {
            Log.w("RNN", "Left button needs to have an icon");
        }
    }
}
