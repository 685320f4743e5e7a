/* Stand-in for the shop server (not to be had): the community "society" (c=society) of video and picture
 * posts. The posts (society_list), of the authors one follows (get_my_subscribe_list), under a title tag
 * (tagSocietyList), one post (society_detail, counts a view), likes (society_like, cancle_like), comments
 * (comment_list, add_comment, comment_like), an author's posts (mylist: anchor_id = the author's uid or live
 * anchor id), publish / unpublish (change_status), delete (del_society), pin (user_toptime), liked posts
 * (mylikelist), this / next / previous video (get_video_society), shares (share_callback), follows and fans
 * (subscribe_list, subscribe: following an author who is a live anchor also follows the anchor), title and
 * topic tags (getTitleTagList, getTalkTagList), the settings (get_config) and publishing a post (add_item:
 * title, content, titleid, talk, uploaded images). */
package com.zalravia.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SocietyArea extends Area {

    static final String[] TITLE_TAGS = {"好物推荐", "产地直采", "开箱测评", "生活妙招"};
    static final String[] TALKS = {"冬日暖饮", "年货节", "新鲜水果", "居家好物", "品茶时光", "厨房小技巧"};

    SocietyArea(Store store) {
        super(store);
    }

    @Override
    void register(Router r) {
        r.on("society", "mylist", this::myList);
        r.on("society", "change_status", this::changeStatus);
        r.on("society", "del_society", this::delete);
        r.on("society", "user_toptime", this::pin);
        r.on("society", "mylikelist", this::likedList);
        r.on("society", "get_video_society", this::neighbour);
        r.on("society", "share_callback", this::shared);
        r.on("society", "subscribe_list", this::subscribeList);
        r.on("society", "subscribe", this::subscribe);
        r.on("society", "comment_list", this::comments);
        r.on("society", "comment_like", this::commentLike);
        r.on("society", "getTitleTagList", this::titleTags);
        r.on("society", "getTalkTagList", this::talkTags);
        r.on("society", "society_list", this::allPosts);
        r.on("society", "get_my_subscribe_list", this::followedPosts);
        r.on("society", "tagSocietyList", this::tagPosts);
        r.on("society", "society_detail", this::detail);
        r.on("society", "society_like", this::like);
        r.on("society", "cancle_like", this::unlike);
        r.on("society", "add_comment", this::addComment);
        r.on("society", "get_config", this::config);
        r.on("society", "add_item", this::publish);
    }

    /** A new published post of the user, newest of all: title and content needed, the rest optional. */
    private Reply publish(Req req) {
        Model.User u = req.user();
        String title = req.str("title", "").trim();
        String content = req.str("content", "").trim();
        if (title.isEmpty()) {
            throw ApiError.fail("请输入标题");
        }
        if (content.isEmpty()) {
            throw ApiError.fail("请输入内容");
        }
        Model.Society s = new Model.Society();
        s.society_id = store.nextId("society", 901);
        s.anchor_id = u.anchor_id == null ? "" : u.anchor_id;
        s.uid = u.uid;
        s.title = title;
        s.content = content;
        s.status = 1;
        String titleid = req.str("titleid", "");
        s.titleid = titleid.isEmpty() ? null : titleid;
        if (!req.str("talk", "").isEmpty()) {
            s.talks.add(req.str("talk"));
        }
        for (String image : req.str("images", "").split(",")) {
            if (!image.trim().isEmpty()) {
                s.images.add(image.trim());
            }
        }
        s.likedBy = new HashSet<String>();
        s.comments = new ArrayList<Model.SocietyComment>();
        store.data.societies.add(0, s);
        return Reply.ok("发布成功");
    }

    JsonObject videoVo(Model.Society s, Model.User u) {
        Model.User owner = store.user(s.uid);
        String cover = s.cover != null && !s.cover.isEmpty() ? s.cover : s.images.isEmpty() ? "" : s.images.get(0);
        return J.o("society_id", s.society_id, "id", s.society_id, "anchor_id", s.anchor_id, "uid", s.uid,
            "nickname", owner == null ? "" : owner.nickname, "avatar", owner == null ? "" : owner.avatar,
            "title", s.title, "cover", cover, "video", s.video == null ? "" : s.video, "status", String.valueOf(s.status),
            "likenum", String.valueOf(s.likenum + s.likedBy.size()), "sharenum", String.valueOf(s.sharenum),
            "commentnum", String.valueOf(s.comments.size()), "top", String.valueOf(s.top),
            "ismylike", u != null && s.likedBy.contains(u.uid) ? "1" : "0",
            "issubscribe", owner != null && following(store, u, owner) ? 1 : 0,
            "addtime", Store.time(store.startedAt - s.days_ago * 86400L));
    }

    /** Whether u follows the author (as a community author, or as the live anchor they are). */
    static boolean following(Store store, Model.User u, Model.User author) {
        if (u == null || author == null) {
            return false;
        }
        java.util.Set<String> f = store.societyFollows.get(u.uid);
        return f != null && f.contains(author.uid)
            || author.anchor_id != null && !author.anchor_id.isEmpty() && u.followAnchors.contains(author.anchor_id);
    }

    /** Following a live anchor (or not) follows the anchor's user in the community too. */
    static void mirrorAnchorFollow(Store store, Model.User u, String anchorId, boolean on) {
        Model.User author = store.userByAnchor(anchorId);
        if (author == null || author == u) {
            return;
        }
        java.util.Set<String> f = store.societyFollows.get(u.uid);
        if (f == null) {
            f = new HashSet<String>();
            store.societyFollows.put(u.uid, f);
        }
        if (on) {
            f.add(author.uid);
        } else {
            f.remove(author.uid);
        }
    }

    /** Published posts newest first, with the user's own unpublished ones when asked. */
    List<Model.Society> published() {
        List<Model.Society> all = new ArrayList<Model.Society>();
        for (Model.Society s : store.data.societies) {
            if (s.status == 1) {
                all.add(s);
            }
        }
        Collections.sort(all, (a, b) -> Integer.compare(a.days_ago, b.days_ago));
        return all;
    }

    Model.Society society(Req req) {
        for (Model.Society s : store.data.societies) {
            if (s.society_id.equals(req.str("society_id", ""))) {
                return s;
            }
        }
        throw ApiError.fail("视频不存在或已删除");
    }

    Model.Society mine(Req req, Model.User u) {
        Model.Society s = society(req);
        if (!s.uid.equals(u.uid)) {
            throw ApiError.fail("只能操作自己的视频");
        }
        return s;
    }

    Reply videoList(Req req, List<Model.Society> all, Model.User u) {
        JsonArray list = new JsonArray();
        for (Model.Society s : page(all, req.page(), PAGE_SIZE)) {
            list.add(videoVo(s, u));
        }
        return Reply.ok(J.o("list", list, "next_page", hasNext(all, req.page(), PAGE_SIZE)));
    }

    /**
     * An author's posts (anchor_id: uid or live anchor id; else the user's own), pinned first. status 1 the
     * published ones; "" or 2 all of them, which only the author sees (others get the published ones).
     */
    private Reply myList(Req req) {
        Model.User me = req.userOrNull();
        Model.User u = req.has("anchor_id") ? person(req.str("anchor_id")) : req.user();
        if (u == null) {
            throw ApiError.fail("用户不存在");
        }
        String status = req.str("status", "");
        boolean anyStatus = status.isEmpty() || "2".equals(status);
        if (me != u) {
            status = "1";
            anyStatus = false;
        }
        List<Model.Society> all = new ArrayList<Model.Society>();
        for (Model.Society s : store.data.societies) {
            if (s.uid.equals(u.uid) && (anyStatus || status.equals(String.valueOf(s.status)))) {
                all.add(s);
            }
        }
        Collections.sort(all, (a, b) -> a.top != b.top ? Integer.compare(b.top, a.top) : Integer.compare(a.days_ago, b.days_ago));
        return videoList(req, all, me);
    }

    /** status 1 published, 0 unpublished. */
    private Reply changeStatus(Req req) {
        Model.User u = req.user();
        Model.Society s = mine(req, u);
        s.status = "1".equals(req.str("status", "1")) ? 1 : 0;
        return Reply.ok(s.status == 1 ? "已上架" : "已下架");
    }

    private Reply delete(Req req) {
        Model.User u = req.user();
        store.data.societies.remove(mine(req, u));
        return Reply.ok("删除成功");
    }

    /** opttype 1 pin, 0 unpin. */
    private Reply pin(Req req) {
        Model.User u = req.user();
        Model.Society s = mine(req, u);
        boolean on = !"0".equals(req.str("opttype", "1"));
        if (on) {
            for (Model.Society x : store.data.societies) {
                if (x.uid.equals(u.uid)) {
                    x.top = 0;
                }
            }
        }
        s.top = on ? 1 : 0;
        return Reply.ok(on ? "置顶成功" : "已取消置顶");
    }

    private Reply likedList(Req req) {
        Model.User u = req.user();
        List<Model.Society> all = new ArrayList<Model.Society>();
        for (Model.Society s : store.data.societies) {
            if (s.likedBy.contains(u.uid) && s.status == 1) {
                all.add(s);
            }
        }
        return videoList(req, all, u);
    }

    /**
     * VedioSocietyBean among the published video posts: opt "" the one of society_id (the first without
     * one), "next" / "prev" the one after / before it.
     */
    private Reply neighbour(Req req) {
        Model.User u = req.userOrNull();
        List<Model.Society> pub = new ArrayList<Model.Society>();
        for (Model.Society s : published()) {
            if (s.video != null && !s.video.isEmpty()) {
                pub.add(s);
            }
        }
        if (pub.isEmpty()) {
            throw ApiError.fail("暂无视频");
        }
        int at = -1;
        for (int i = 0; i < pub.size(); i++) {
            if (pub.get(i).society_id.equals(req.str("society_id", ""))) {
                at = i;
            }
        }
        String opt = req.str("opt", "");
        if (opt.isEmpty()) {
            return Reply.ok(videoVo(pub.get(Math.max(at, 0)), u));
        }
        int next = at < 0 ? 0 : "prev".equals(opt) || "up".equals(opt) || "1".equals(opt) ? at - 1 : at + 1;
        if (next < 0 || next >= pub.size()) {
            throw ApiError.fail("prev".equals(opt) || "up".equals(opt) || "1".equals(opt) ? "已经是第一个了" : "已经是最后一个了");
        }
        return Reply.ok(videoVo(pub.get(next), u));
    }

    private Reply shared(Req req) {
        Model.Society s = society(req);
        s.sharenum++;
        return Reply.ok(J.o("sharenum", s.sharenum));
    }

    Set<String> follows(String uid) {
        Set<String> s = store.societyFollows.get(uid);
        if (s == null) {
            s = new HashSet<String>();
            store.societyFollows.put(uid, s);
        }
        return s;
    }

    /** MySubscribeListBean: xtype 0 whom I follow, 1 my fans. */
    private Reply subscribeList(Req req) {
        Model.User u = req.user();
        boolean fans = "1".equals(req.str("xtype", "0"));
        List<Model.User> people = new ArrayList<Model.User>();
        int fanCount = 0;
        int followCount = 0;
        for (Model.User x : store.data.users) {
            if (x == u) {
                continue;
            }
            boolean followsMe = following(store, x, u);
            boolean iFollow = following(store, u, x);
            fanCount += followsMe ? 1 : 0;
            followCount += iFollow ? 1 : 0;
            if (fans ? followsMe : iFollow) {
                people.add(x);
            }
        }
        JsonArray list = new JsonArray();
        for (Model.User x : page(people, req.page(), PAGE_SIZE)) {
            boolean mutual = following(store, u, x) && following(store, x, u);
            list.add(J.o("id", x.uid, "uid", x.uid, "anchor_id", x.uid, "nickname", x.nickname, "avatar", x.avatar,
                "ismutual", mutual ? "1" : "0"));
        }
        return Reply.ok(J.o("mynickname", u.nickname, "fanscount", String.valueOf(fanCount),
            "subscribecount", String.valueOf(followCount), "list", list,
            "next_page", hasNext(people, req.page(), PAGE_SIZE)));
    }

    /** subscribe 1 follow, 0 unfollow the user uid (or id). */
    private Reply subscribe(Req req) {
        Model.User u = req.user();
        String target = req.str("uid", req.str("id", ""));
        if (store.user(target) == null) {
            throw ApiError.fail("用户不存在");
        }
        if (target.equals(u.uid)) {
            throw ApiError.fail("不能关注自己");
        }
        Model.User author = store.user(target);
        boolean anchor = author.anchor_id != null && !author.anchor_id.isEmpty();
        if ("0".equals(req.str("subscribe", "1"))) {
            follows(u.uid).remove(target);
            if (anchor) {
                u.followAnchors.remove(author.anchor_id);
            }
            return Reply.ok(J.o("subscribe", "0"));
        }
        follows(u.uid).add(target);
        if (anchor) {
            u.followAnchors.add(author.anchor_id);
        }
        return Reply.ok(J.o("subscribe", "1"));
    }

    /** SocietyCommentBean {list}: the video's comments, newest first. */
    private Reply comments(Req req) {
        Model.User u = req.userOrNull();
        Model.Society s = society(req);
        List<Model.SocietyComment> all = new ArrayList<Model.SocietyComment>(s.comments);
        Collections.reverse(all);
        int size = Math.max(1, req.integer("pagesize", req.integer("page_size", PAGE_SIZE)));
        JsonArray list = new JsonArray();
        for (Model.SocietyComment c : page(all, req.page(), size)) {
            list.add(J.o("id", c.id, "society_id", c.society_id, "nickname", c.nickname, "avatar", c.avatar,
                "content", c.content, "addtime", Store.time(c.addtime), "likenum", String.valueOf(c.likedBy.size()),
                "ismylike", u != null && c.likedBy.contains(u.uid) ? "1" : "0"));
        }
        return Reply.ok(J.o("list", list, "next_page", hasNext(all, req.page(), size), "count", String.valueOf(all.size())));
    }

    /** CommentLikeBean: err_msg {islike, likenum}; a second like takes it back. */
    private Reply commentLike(Req req) {
        Model.User u = req.user();
        Model.Society s = society(req);
        for (Model.SocietyComment c : s.comments) {
            if (c.id.equals(req.str("comment_id", ""))) {
                boolean liked = c.likedBy.remove(u.uid) ? false : c.likedBy.add(u.uid);
                return Reply.ok(J.o("comment_id", c.id.matches("\\d{1,9}") ? (Object) Integer.valueOf(c.id) : c.id, "islike", liked ? 1 : 0, "likenum", c.likedBy.size(),
                    "likenumstr", c.likedBy.size()));
            }
        }
        throw ApiError.fail("评论不存在");
    }

    /** TitleTagBean {list {titleid, store_id, tagtitle}}. */
    private Reply titleTags(Req req) {
        Model.Shop shop = req.shop();
        String keyword = req.str("keyword", "");
        JsonArray list = new JsonArray();
        for (int i = 0; i < TITLE_TAGS.length; i++) {
            if (!TITLE_TAGS[i].contains(keyword)) {
                continue;
            }
            list.add(J.o("titleid", String.valueOf(i + 1), "store_id", shop.store_id, "tagtitle", TITLE_TAGS[i]));
        }
        return Reply.ok(J.o("list", list));
    }

    /** TalkListBean {list {talkname, choise}}: topics matching keyword, paged. */
    private Reply talkTags(Req req) {
        String keyword = req.str("keyword", "");
        List<String> all = new ArrayList<String>();
        for (String t : TALKS) {
            if (keyword.isEmpty() || t.contains(keyword)) {
                all.add(t);
            }
        }
        int size = Math.max(1, req.integer("pagesize", req.integer("page_size", PAGE_SIZE)));
        JsonArray list = new JsonArray();
        for (String t : page(all, req.page(), size)) {
            list.add(J.o("talkname", t, "choise", false));
        }
        return Reply.ok(J.o("list", list, "next_page", hasNext(all, req.page(), size)));
    }

    // ---- posts

    /** SocietyListVo {list, next_page}: the published posts, newest first. */
    private Reply allPosts(Req req) {
        return videoList(req, published(), req.userOrNull());
    }

    /** The published posts of the authors the user follows. */
    private Reply followedPosts(Req req) {
        Model.User u = req.user();
        List<Model.Society> all = new ArrayList<Model.Society>();
        for (Model.Society s : published()) {
            if (following(store, u, store.user(s.uid))) {
                all.add(s);
            }
        }
        return videoList(req, all, u);
    }

    /** TagSocietyListBean: the published posts under a title tag (titleid). */
    private Reply tagPosts(Req req) {
        String tag = req.str("titleid", "");
        List<Model.Society> all = new ArrayList<Model.Society>();
        for (Model.Society s : published()) {
            if (tag.equals(s.titleid)) {
                all.add(s);
            }
        }
        return videoList(req, all, req.userOrNull());
    }

    /** A post its author unpublished is seen by the author only. */
    Model.Society visible(Req req, Model.User u) {
        Model.Society s = society(req);
        if (s.status != 1 && (u == null || !u.uid.equals(s.uid))) {
            throw ApiError.fail("内容已下架");
        }
        return s;
    }

    /** SocietyDetailBean; counts a view. */
    private Reply detail(Req req) {
        Model.User u = req.userOrNull();
        Model.Society s = visible(req, u);
        s.viewnum++;
        JsonObject o = videoVo(s, u);
        o.addProperty("content", s.content == null ? "" : s.content);
        o.add("images", J.v(s.images));
        o.addProperty("viewnum", String.valueOf(s.viewnum));
        o.add("talks", J.v(s.talks));
        o.addProperty("ismylike", u != null && s.likedBy.contains(u.uid) ? 1 : 0);
        return Reply.ok(o);
    }

    /** {likenum, ismylike}. */
    private Reply like(Req req) {
        Model.User u = req.user();
        Model.Society s = visible(req, u);
        s.likedBy.add(u.uid);
        return Reply.ok(J.o("likenum", String.valueOf(s.likenum + s.likedBy.size()), "ismylike", 1));
    }

    private Reply unlike(Req req) {
        Model.User u = req.user();
        Model.Society s = society(req);
        if (!s.likedBy.remove(u.uid)) {
            throw ApiError.fail("您还没有点赞");
        }
        return Reply.ok(J.o("likenum", String.valueOf(s.likenum + s.likedBy.size()), "ismylike", 0));
    }

    /** content (1-200 characters) → {commentnum, comment_id}. */
    private Reply addComment(Req req) {
        Model.User u = req.user();
        Model.Society s = visible(req, u);
        if (store.data.society_config != null && "0".equals(J.str(store.data.society_config, "iscomment"))) {
            throw ApiError.fail("评论功能已关闭");
        }
        String content = req.str("content", "");
        if (content.isEmpty()) {
            throw ApiError.fail("请输入评论内容");
        }
        if (content.codePointCount(0, content.length()) > 200) {
            throw ApiError.fail("评论不能超过200字");
        }
        Model.SocietyComment c = new Model.SocietyComment();
        c.id = store.nextId("society_comment", 1);
        c.society_id = s.society_id;
        c.uid = u.uid;
        c.nickname = u.nickname;
        c.avatar = u.avatar;
        c.content = content;
        c.addtime = store.now();
        c.likedBy = new HashSet<String>();
        s.comments.add(c);
        return Reply.ok(J.o("commentnum", String.valueOf(s.comments.size()), "comment_id", c.id));
    }

    /** Whole-body SocialConfigBean: err_msg = the community's settings. */
    private Reply config(Req req) {
        Model.Shop shop = req.shop();
        JsonObject c = store.data.society_config == null ? new JsonObject() : store.data.society_config.deepCopy();
        c.addProperty("store_id", shop.store_id);
        return Reply.ok(c);
    }
}
