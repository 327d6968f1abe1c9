package com.welveza.atlantic.atlanticlotteryresults;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welveza.atlantic.atlanticlotteryresults.Utils.GlobalVariable;
import com.welveza.atlantic.atlanticlotteryresults.Utils.Message;

import cn.pedant.SweetAlert.SweetAlertDialog;
import lotteryapi.LotteryApiServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

/**
 * Points the app at the API stand-in and opens its screens as the app does, waiting until each
 * screen's loading dialog is closed.
 */
public final class Screens {
    private Screens() {
    }

    /**
     * Serves the draws and routes the app's requests to them through the JVM's proxy setting; puts
     * the app's statics back first.
     */
    public static LotteryApiServer serve(JSONObject draws) throws Exception {
        GlobalVariable.count = 0;
        Message.sweetAlertDialog = null;
        LotteryApiServer server = new LotteryApiServer(draws);
        System.setProperty("http.proxyHost", InetAddress.getLoopbackAddress().getHostAddress());
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
        return server;
    }

    public static <T extends Activity> T open(Class<T> activityClass, Intent intent) throws InterruptedException {
        T activity = Robolectric.buildActivity(activityClass, intent).setup().get();
        long deadline = System.currentTimeMillis() + 10000;
        while (loading() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Each row of the list, its texts joined by two spaces. */
    public static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int position = 0; adapter != null && position < adapter.getItemCount(); position++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
            adapter.bindViewHolder(holder, position);
            rows.add(texts(holder.itemView).trim());
        }
        return rows;
    }

    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "  ";
        }
        StringBuilder text = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            text.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return text.toString();
    }

    /**
     * Two draws of every game, the older one first: the newest has the numbers 100 * G + 1, 100 * G
     * + 2, ... for the G-th game of GAMES, the older one 50 more; each draw's single prize row names
     * its date.
     */
    public static JSONObject draws() throws Exception {
        JSONObject data = new JSONObject();
        for (int game = 0; game < GAMES.length; game++) {
            int count = Integer.parseInt(GAMES[game][1]);
            data.put(GAMES[game][0], new JSONArray().put(draw("2026-12-09", count, 100 * game + 50)).put(draw("2026-12-16", count, 100 * game)));
        }
        return data;
    }

    /** Each game key of the API with its count of numbers, in the order of the app's main screen. */
    public static final String[][] GAMES = {{"lotto_649", "7"}, {"lotto_max", "8"}, {"atlantic_49", "7"},
            {"atlantic_49_guaranteed", "1"}, {"atlantic_bucko", "5"}, {"atlantic_keno", "20"},
            {"atlantic_salsa_bing", "28"}, {"atlantic_tag", "1"}};

    private static JSONObject draw(String date, int count, int base) throws Exception {
        JSONObject lot = new JSONObject().put("categorie", date).put("gagnants", base).put("lot", "$" + base);
        JSONObject draw = new JSONObject().put("tirage_du", date).put("lots", new JSONArray().put(lot));
        for (int i = 1; i <= count; i++) {
            draw.put("n" + i, base + i);
        }
        return draw;
    }

    /** A card's texts as rows() gives them: the date, then base + 1 to base + count. */
    public static String row(String date, int base, int count) {
        StringBuilder row = new StringBuilder(date);
        for (int i = 1; i <= count; i++) {
            row.append("  ").append(base + i);
        }
        return row.toString();
    }

    /** The text of the error dialog showing, once every loading dialog shown is closed. */
    public static String error() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            SweetAlertDialog alert = (SweetAlertDialog) dialog;
            assertFalse(alert.getAlerType() == SweetAlertDialog.PROGRESS_TYPE && alert.isShowing());
        }
        assertEquals(SweetAlertDialog.ERROR_TYPE, Message.sweetAlertDialog.getAlerType());
        assertTrue(Message.sweetAlertDialog.isShowing());
        return Message.sweetAlertDialog.getContentText();
    }

    private static boolean loading() {
        SweetAlertDialog dialog = Message.sweetAlertDialog;
        return dialog != null && dialog.isShowing() && dialog.getAlerType() == SweetAlertDialog.PROGRESS_TYPE;
    }
}
