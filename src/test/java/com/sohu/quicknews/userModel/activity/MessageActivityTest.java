package com.sohu.quicknews.userModel.activity;

import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;

import com.sohu.commonLib.bean.ArticleCommentItemBean;
import com.sohu.commonLib.bean.BaseResponse;
import com.sohu.commonLib.bean.request.CommentPublishRequest;
import com.sohu.infonews.standin.StandInServer;
import com.sohu.quicknews.commonLib.net.comment.CommentRepository;
import com.sohu.quicknews.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

/** A reply to one's comment reaches the message list. */
@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = Screens.startStandIns();
    }

    @After
    public void tearDown() {
        StandInServer.stopRunning();
    }

    @Test
    public void aReplyToMyCommentIsListed() {
        Screens.login(server, "13800138000");
        String mine = publish(null, "折叠屏值得买吗");
        Screens.login(server, "13800000001");
        publish(mine, "等降价再说");

        Screens.login(server, "13800138000");
        MessageActivity messages = Screens.launch(MessageActivity.class, new Intent());
        View root = messages.getWindow().getDecorView();
        Screens.waitFor("the reply", () -> Screens.withText(root, "等降价再说") != null);
        assertNotNull(Screens.withText(root, "老读者"));
    }

    /** A comment or reply as the article page sends it; its id. */
    private static String publish(String replyTo, String text) {
        CommentPublishRequest request = new CommentPublishRequest();
        request.setCode("a1001");
        request.setContent(text);
        request.setReplyId(replyTo);
        AtomicReference<ArticleCommentItemBean> published = new AtomicReference<>();
        CommentRepository.publishCommentObservable(request).subscribe(r -> published.set(r.getData()), e -> { });
        Screens.waitFor("the comment", () -> published.get() != null);
        return published.get().id;
    }
}
