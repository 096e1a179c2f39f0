/*
 * Robolectric tests for the help screens: the category list, a category's questions, the answer
 * page in a WebView, the error cases for unknown or missing ids, and a titled web page. help() and
 * questions() lead from the Me tab down to a question list. page() then fetches the answer URL
 * over HTTP from the test server, so the HTML the WebView would load can be checked.
 */
package com.gd.tcmmerchantclient.me;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;

import com.gd.tcmmerchantclient.R;
import com.gd.tcmmerchantclient.ServerConfig;
import com.gd.tcmmerchantclient.activity.me.MineActivityOne;
import com.gd.tcmmerchantclient.activity.me.OnlineHelpClassesActivity;
import com.gd.tcmmerchantclient.activity.other.CommonWebViewActivity;
import com.gd.tcmmerchantclient.activity.other.DistributionDetailActivity;
import com.gd.tcmmerchantclient.activity.other.QAListActivity;
import com.gd.tcmmerchantclient.activity.other.QAViewActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HelpTest extends MeScreens {

    static OnlineHelpClassesActivity help() {
        MineActivityOne me = me();
        oneSecond();
        return tap(me, R.id.rl_help, OnlineHelpClassesActivity.class);
    }

    static QAListActivity questions(OnlineHelpClassesActivity help, int row) {
        ListView list = help.findViewById(R.id.listview);
        // The click goes to the row view itself, and that click starts the next screen with the
        // category id as an extra.
        row(list, row).performClick();
        return open(help, QAListActivity.class);
    }

    /** The page at the URL, fetched as the WebView would (characters a URI forbids are %-escaped). */
    static String page(String url) throws Exception {
        URL u = new URL(url);
        // The five-argument URI constructor escapes characters a URI forbids. The braces, quotes
        // and any non-ASCII text in "?requestmodel={question_id:'12'}" are %-encoded, and
        // toASCIIString also escapes non-ASCII characters, so URL accepts the result.
        String sent = new URI(u.getProtocol(), u.getAuthority(), u.getPath(), u.getQuery(), null).toASCIIString();
        HttpURLConnection connection = (HttpURLConnection) new URL(sent).openConnection();
        // Fails if the server answers with anything but HTML, such as a JSON error body.
        assertTrue(connection.getContentType().startsWith("text/html"));
        try (InputStream in = connection.getInputStream(); Scanner all = new Scanner(in, "UTF-8")) {
            // "\\A" matches only at the start of input, so the single token is the whole body.
            // Both resources close when the block exits.
            return all.useDelimiter("\\A").next();
        }
    }

    @Test
    public void helpCategoriesListedForStores() {
        OnlineHelpClassesActivity help = help();
        ListView list = help.findViewById(R.id.listview);
        await(() -> rows(list).getCount() == 2);
        assertEquals("订单问题", text(row(list, 0), R.id.qaclass_adapter_classname));
        assertEquals("结算与提现", text(row(list, 1), R.id.qaclass_adapter_classname));
        row(list, 1).performClick();
        // Row 1 belongs to category id "2", passed as a string extra.
        assertEquals("2", nextStarted(help).getStringExtra("qa_class_id"));
    }

    @Test
    public void categoryShowsItsQuestions() {
        OnlineHelpClassesActivity help = help();
        await(() -> rows((ListView) help.findViewById(R.id.listview)).getCount() == 2);
        QAListActivity questions = questions(help, 0);
        ListView list = questions.findViewById(R.id.listview);
        await(() -> rows(list).getCount() == 2);
        assertEquals("如何标记备货完成？", text(row(list, 0), R.id.qa_adapter_qa_title));
        assertEquals("订单可以转给其他店铺吗？", text(row(list, 1), R.id.qa_adapter_qa_title));
    }

    @Test
    public void answerPageOfOneQuestion() throws Exception {
        OnlineHelpClassesActivity help = help();
        await(() -> rows((ListView) help.findViewById(R.id.listview)).getCount() == 2);
        QAListActivity questions = questions(help, 0);
        ListView list = questions.findViewById(R.id.listview);
        await(() -> rows(list).getCount() == 2);
        row(list, 1).performClick();
        QAViewActivity answer = open(questions, QAViewActivity.class);
        assertEquals("问题详情", text(answer, R.id.toolbar_title));
        String url = shadowOf((WebView) answer.findViewById(R.id.webView)).getLastLoadedUrl();
        // The answer screen builds its URL from ServerConfig.helpUrl with the question id, here 12
        // for the second row, as a query parameter.
        assertEquals(ServerConfig.helpUrl + "?requestmodel={question_id:'12'}", url);
        // The prefix check makes page() fetch from the test server and not from some other host.
        assertTrue(url.startsWith(server));
        String page = page(url);
        assertTrue(page.contains("<h3>订单可以转给其他店铺吗？</h3>"));
        assertTrue(page.contains("在待取货或待配送页点击转单，可指定店铺或广播给市场内店铺。"));
    }

    @Test
    public void unknownOrMissingQuestionShowsNothingToRead() throws Exception {
        // Question 99 is unknown, so the server page shows the no-content text. Started with no
        // extras, the screen loads the same text from data instead of a URL.
        assertTrue(page(ServerConfig.helpUrl + "?requestmodel={question_id:'99'}").contains("没有相关的内容"));
        QAViewActivity answer = start(QAViewActivity.class);
        assertTrue(shadowOf((WebView) answer.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data.contains("没有相关的内容"));
    }

    @Test
    public void unknownOrMissingCategoryIsReported() {
        signIn();
        Intent unknown = new Intent(RuntimeEnvironment.getApplication(), QAListActivity.class).putExtra("qa_class_id", "9");
        QAListActivity questions = start(QAListActivity.class, unknown);
        // An unknown category (id 9) reaches the server and fails, giving this toast and an empty
        // list.
        await(() -> "获取数据失败".equals(lastToast()));
        assertEquals(0, rows((ListView) questions.findViewById(R.id.listview)).getCount());
        start(QAListActivity.class);
        // With no category id, the toast comes with no server call and no await.
        assertEquals("无相关内容", lastToast());
    }

    @Test
    public void titledWebPageOpensItsAddress() {
        signIn();
        DistributionDetailActivity details = start(DistributionDetailActivity.class);
        click(details.findViewById(R.id.tv_example));
        CommonWebViewActivity page = open(details, CommonWebViewActivity.class);
        assertEquals("订单计算示例", text(page, R.id.toolbar_title));
        // The WebView loads exactly the URL passed in the "advertUrl" extra.
        assertEquals(page.getIntent().getStringExtra("advertUrl"),
                shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
    }
}
