/*
 * Drives each presenter through its real model against the local server and records what it calls
 * on its view. Views are dynamic proxies that append method names to calls, so the order and
 * number of callbacks can be asserted. The tests cover the code-and-message success rule, an
 * unknown post, the four-item grid rule, and that detached presenters neither call their view nor
 * raise errors.
 */
package com.melsabex.chufang.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.melsabex.chufang.AppTestBase;
import com.melsabex.chufang.contract.DefaultContract;
import com.melsabex.chufang.contract.DetailedContract;
import com.melsabex.chufang.contract.HomeFragmentContract;
import com.melsabex.chufang.contract.MoreContract;
import com.melsabex.chufang.contract.SkillFragmentContract;
import com.melsabex.chufang.net.RetrofitUtil;
import com.sun.net.httpserver.HttpServer;

import io.reactivex.plugins.RxJavaPlugins;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The presenters' rules, through their models and the API stand-in.
 */
public class PresenterRulesTest extends AppTestBase {
    private final List<String> calls = new ArrayList<>();

    /**
     * A view that records each call as its name, with the message of dataFail and dataError.
     */
    private <V> V view(Class<V> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            String name = method.getName();
            // data methods whose first argument is a String get it appended, for example
            // dataFail:busy; other calls, such as dissLoding, record just their name. A data
            // method with no arguments would throw here, since args is null. Returning null also
            // means a proxied method with a primitive return type would throw
            // NullPointerException.
            calls.add(name.startsWith("data") && args[0] instanceof String ? name + ":" + args[0] : name);
            return null;
        }));
    }

    private void awaitCalls(int size) throws InterruptedException {
        // Waits for at least size calls, then idles another 100 ms so that any extra calls also
        // show up in the assertion.
        idleUntil(() -> calls.size() >= size);
        idle(100);
    }

    @Test
    public void successNeedsCodeOneAndMessageSuccess() throws Exception {
        // A separate server that answers every path with code 1 but message busy, to show that
        // code 1 alone is not success.
        HttpServer busy = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        busy.createContext("/", exchange -> {
            byte[] body = "{\"code\":1,\"message\":\"busy\",\"data\":null}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        busy.start();
        // The URL and the current singleton are saved, and the singleton is cleared so the next
        // getInstance builds a client for the busy server; finally restores both.
        String url = System.getProperty("chufang.url");
        Object client = ReflectionHelpers.getStaticField(RetrofitUtil.class, "instance");
        System.setProperty("chufang.url", "http://127.0.0.1:" + busy.getAddress().getPort());
        ReflectionHelpers.setStaticField(RetrofitUtil.class, "instance", null);
        try {
            new HomeFragmentPresenter(view(HomeFragmentContract.HomeFragmentView.class)).getDefault(1, "4", "24");
            new DefaultPresenter(view(DefaultContract.DefaultView.class)).getDefaultPresenter(1, "10", "18");
            new MorePresenter(view(MoreContract.MoreView.class)).getMore(1, "10", "21");
            new DetailedPresenter(view(DetailedContract.DetailedView.class)).getDetailed("138", "1", "c", "3");
            new SkillPresenter(view(SkillFragmentContract.SkillView.class)).getSkillData("68");
            // Waits for 11 view calls in all, then keeps only the data calls: each of the five
            // presenters must have reported dataFail with the server's message.
            awaitCalls(11);
            calls.removeIf(call -> !call.startsWith("data"));
            assertEquals(Arrays.asList("dataFail:busy", "dataFail:busy", "dataFail:busy", "dataFail:busy", "dataFail:busy"), calls);
        } finally {
            System.setProperty("chufang.url", url);
            ReflectionHelpers.setStaticField(RetrofitUtil.class, "instance", client);
            busy.stop(0);
        }
    }

    @Test
    public void anUnknownArticleReachesDataFail() throws InterruptedException {
        new DetailedPresenter(view(DetailedContract.DetailedView.class)).getDetailed("999", "1.0.1", "c", "3");
        awaitCalls(1);
        // dataFail carries the reply's message unchanged.
        assertEquals(Arrays.asList("dataFail:no post with id 999"), calls);
    }

    @Test
    public void onlyAFirstPageOfExactlyFourGoesToTheGrid() throws InterruptedException {
        HomeFragmentPresenter presenter = new HomeFragmentPresenter(view(HomeFragmentContract.HomeFragmentView.class));
        calls.clear();
        presenter.getDefault(1, "4", "24");
        awaitCalls(2);
        // A first page with page size 4 goes to dataFourSuccess followed by dissLoding, while the
        // same page with size 3 goes to dataSuccess, so the grid takes exactly four.
        assertEquals(Arrays.asList("dataFourSuccess", "dissLoding"), calls);
        calls.clear();
        presenter.getDefault(1, "3", "24");
        awaitCalls(1);
        assertEquals(Arrays.asList("dataSuccess"), calls);
    }

    @Test
    public void repliesThatComeAfterDetachAreDropped() throws InterruptedException {
        List<Throwable> errors = new ArrayList<>();
        // Errors RxJava cannot deliver land in this list; an empty list shows that no late reply
        // failed after detach.
        RxJavaPlugins.setErrorHandler(errors::add);
        try {
            DefaultPresenter tab = new DefaultPresenter(view(DefaultContract.DefaultView.class));
            tab.getDefaultPresenter(1, "10", "18");
            tab.getDefaultPresenterMore(2, "10", "18");
            tab.detachView();
            HomeFragmentPresenter home = new HomeFragmentPresenter(view(HomeFragmentContract.HomeFragmentView.class));
            home.getDefault(1, "4", "24");
            home.getDefaultHor(1, "10", "21");
            home.getMore(2, "10", "26");
            home.detachView();
            MorePresenter more = new MorePresenter(view(MoreContract.MoreView.class));
            more.getMore(1, "10", "21");
            more.getNextMore(2, "10", "21");
            more.detachView();
            DetailedPresenter detail = new DetailedPresenter(view(DetailedContract.DetailedView.class));
            detail.getDetailed("138", "1.0.1", "c", "3");
            detail.detachView();
            SkillPresenter skill = new SkillPresenter(view(SkillFragmentContract.SkillView.class));
            skill.getSkillData("68");
            skill.getSkillDataMore("68");
            skill.detachView();
            // Cleared after the requests are sent, so only calls arriving after detachView are
            // counted.
            calls.clear();
            // One second of looper steps gives the replies time to come back from the io threads.
            idle(1000);
            assertEquals(Arrays.asList(), errors);
            assertEquals(Arrays.asList(), calls);
        } finally {
            RxJavaPlugins.reset();
        }
    }

    @Test
    public void aDetachedPresenterSendsNothing() throws InterruptedException {
        DefaultPresenter presenter = new DefaultPresenter(view(DefaultContract.DefaultView.class));
        presenter.detachView();
        assertFalse(presenter.isViewAttached());
        calls.clear();
        // With the view detached, neither the first-page nor the next-page request may reach the
        // view during the 300 ms idled below.
        presenter.getDefaultPresenter(1, "10", "18");
        presenter.getDefaultPresenterMore(2, "10", "18");
        idle(300);
        assertTrue(calls.isEmpty());
    }
}
