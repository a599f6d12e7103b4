/*
 * Thin static helpers over Android views, Glide requests, intents and strings, with no state of
 * their own. Each group has one method that does the work and several other names that only
 * forward to it, so changing the working method changes every alias with it. The concat(String,
 * String, String) and a overloads build strings directly.
 */
package app.common.util.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import garvidor.companyapp.training.BaseModel.Obj_Data;
import garvidor.companyapp.training.Component.ClsSharedPreference;

/**
 * Small helpers the screens share: inflating, text colours, rounded Glide images, picture-list
 * extras, logout and string building. Several names stand for the same helper.
 */
public class ImageListHelper {

    /**
     * Takes the LayoutInflater from parent's context but inflates into root, which may be a
     * different group; with attachToRoot true and a non-null root, LayoutInflater returns root
     * rather than the new view.
     */
    public static View inflate(ViewGroup parent, int layoutRes, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutRes, root, attachToRoot);
    }

    public static View inflateLayout(ViewGroup parent, int layoutRes, ViewGroup root, boolean attachToRoot) {
        return inflate(parent, layoutRes, root, attachToRoot);
    }

    /**
     * ContextCompat.getColor resolves the resource id to an ARGB int; an id that is not a colour
     * resource throws Resources.NotFoundException.
     */
    public static void setTextColor(Context context, int colorRes, TextView textView) {
        textView.setTextColor(ContextCompat.getColor(context, colorRes));
    }

    public static void setTextColorRes(Context context, int colorRes, TextView textView) {
        setTextColor(context, colorRes, textView);
    }

    public static void applyTextColor(Context context, int colorRes, TextView textView) {
        setTextColor(context, colorRes, textView);
    }

    public static void a(Context context, int colorRes, TextView textView) {
        setTextColor(context, colorRes, textView);
    }

    /** The request with its picture's corners rounded by radius pixels. */
    public static <T> RequestBuilder<T> roundCorners(int radius, RequestBuilder<T> request) {
        // Hands back what apply returns, so the call can sit inside a Glide chain before
        // into(...).
        return request.apply(RequestOptions.bitmapTransform(new RoundedCorners(radius)));
    }

    /**
     * Forwards unchanged to roundCorners, as do the next four methods.
     */
    public static <T> RequestBuilder<T> applyOptions(int radius, RequestBuilder<T> request) {
        return roundCorners(radius, request);
    }

    public static <T> RequestBuilder<T> applyRequestOption(int radius, RequestBuilder<T> request) {
        return roundCorners(radius, request);
    }

    public static <T> RequestBuilder<T> applyRoundedCorners(int radius, RequestBuilder<T> request) {
        return roundCorners(radius, request);
    }

    public static <T> RequestBuilder<T> applyRequest(int radius, RequestBuilder<T> request) {
        return roundCorners(radius, request);
    }

    public static <T> RequestBuilder<T> applyTransform(int radius, RequestBuilder<T> request) {
        return roundCorners(radius, request);
    }

    /** The size in bytes that the server gives for an item's file. */
    public static long getFileSize(Obj_Data item) {
        // Parses the server's size text as a decimal long, so "2048" gives 2048; a null, empty or
        // fractional value such as "2.5" throws NumberFormatException.
        return Long.parseLong(item.getFile().getSize());
    }

    public static long getFileSizeBytes(Obj_Data item) {
        return getFileSize(item);
    }

    /** Copies source[index] to target and returns the loop counter advanced by step. */
    public static int addItemAndAdvance(List<String> source, int index, ArrayList<String> target, int counter, int step) {
        // No bounds check: an index outside source throws IndexOutOfBoundsException before
        // anything is added. For counter 3 and step 2 the result is 5, which the caller must store
        // back itself.
        target.add(source.get(index));
        return counter + step;
    }

    public static int addImageUrl(List<String> source, int index, ArrayList<String> target, int counter, int step) {
        return addItemAndAdvance(source, index, target, counter, step);
    }

    public static int addUrl(List<String> source, int index, ArrayList<String> target, int counter, int step) {
        return addItemAndAdvance(source, index, target, counter, step);
    }

    /** Puts the picture count and the tapped position into a picture viewer's intent. */
    public static void putImageExtras(List<String> urls, Intent intent, String countKey, String positionKey, int position) {
        // The count always comes from urls.size(), while position is stored unchecked; the viewer
        // in this document reads the keys img_count and img_position and clamps the position
        // itself.
        intent.putExtra(countKey, urls.size());
        intent.putExtra(positionKey, position);
    }

    public static void putCountAndPosition(List<String> urls, Intent intent, String countKey, String positionKey, int position) {
        putImageExtras(urls, intent, countKey, positionKey, position);
    }

    /** Ends the session and opens target with flags. */
    public static void logout(ClsSharedPreference sharedPreference, Activity activity, Class<?> target, int flags) {
        // The session is cleared before the next screen starts. This activity is not finished
        // here, and setFlags replaces any flags the intent had, so flags alone decide whether the
        // back stack is cleared.
        sharedPreference.logoutUser();
        Intent intent = new Intent(activity, target);
        intent.setFlags(flags);
        activity.startActivity(intent);
    }

    public static void logoutAndOpen(ClsSharedPreference sharedPreference, Activity activity, Class<?> target, int flags) {
        logout(sharedPreference, activity, target, flags);
    }

    /**
     * Despite its name, this also ends the session first, exactly as logout does.
     */
    public static void openActivity(ClsSharedPreference sharedPreference, Activity activity, Class<?> target, int flags) {
        logout(sharedPreference, activity, target, flags);
    }

    public static StringBuilder newBuilder(String text) {
        // A null text throws NullPointerException here.
        return new StringBuilder(text);
    }

    public static StringBuilder startItem(String text) {
        return newBuilder(text);
    }

    public static StringBuilder buildLabel(String text) {
        return newBuilder(text);
    }

    public static String appendToString(StringBuilder builder, String first, String second) {
        // Appends to the caller's builder in place and returns its whole content: a builder
        // holding "a" with "b" and "c" gives "abc" and keeps "abc" afterwards. Null arguments are
        // appended as "null".
        return builder.append(first).append(second).toString();
    }

    public static String concat(StringBuilder builder, String first, String second) {
        return appendToString(builder, first, second);
    }

    public static String concat(String start, String middle, String end) {
        // Plain concatenation, in which a null part becomes the text "null".
        return start + middle + end;
    }

    public static String a(String text) {
        // Returns its argument unchanged, null included.
        return text;
    }

    public static String a(String prefix, String text) {
        return prefix + text;
    }
}
