/*
 * Part of the stand-in member server (see MemberServer): the endpoints that the app's MamaKnow (Q&A) jobs call.
 * One store per server: questions (with tags, reward and pictures), their answers, the replies and praises of
 * the answers, follows, reports, the moderators' powers and the members they muted, and the members' interest
 * labels. The topic tags, the label groups and the moderators are the operator's data: the store starts with a
 * few tags and label groups, and a test may add more (and moderators) through of(server).
 */
package memberserver;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Predicate;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public final class MamaKnowEndpoints {

    private static final Map<MemberServer, MamaKnowEndpoints> STORES =
            Collections.synchronizedMap(new WeakHashMap<MemberServer, MamaKnowEndpoints>());

    /** Moderator powers (KnowModeratorPowerRes): shield, set top, change the tag, essence, mute. */
    public static final int POWER_STOP_VIEW = 1, POWER_SET_TOP = 2, POWER_CHANGE_CLASSIFY = 3, POWER_ESSENCE = 4,
            POWER_STOP_ASK = 5;

    /** A topic tag (SearchTagBean). */
    public static final class Tag {
        public final String id;
        public final String name;
        public final int level;

        Tag(String id, String name, int level) {
            this.id = id;
            this.name = name;
            this.level = level;
        }
    }

    /** An asked question. */
    public static final class Question {
        public final String id;
        public final String uid;
        public final String title;
        public final String content;
        public final int reward;
        public String cityCode;
        public final String createdTime;
        public final List<String> tagIds = new ArrayList<>();
        public final List<Map<String, Object>> pics = new ArrayList<>();
        public final Set<String> followers = ConcurrentHashMap.newKeySet();
        public final List<Answer> answers = new ArrayList<>();
        public boolean essence;
        public String essenceLabels = "";
        public boolean top;
        public boolean shielded;
        public boolean deleted;

        Question(String id, String uid, String title, String content, int reward, String cityCode, String createdTime) {
            this.id = id;
            this.uid = uid;
            this.title = title;
            this.content = content;
            this.reward = reward;
            this.cityCode = cityCode;
            this.createdTime = createdTime;
        }

        boolean solved() {
            for (Answer a : answers) {
                if (a.accepted && !a.deleted) {
                    return true;
                }
            }
            return false;
        }

        List<Answer> liveAnswers() {
            List<Answer> live = new ArrayList<>();
            for (Answer a : answers) {
                if (!a.deleted) {
                    live.add(a);
                }
            }
            return live;
        }
    }

    /** An answer to a question. */
    public static final class Answer {
        public final String id;
        public final String quesId;
        public final String uid;
        public final String content;
        public final String createdTime;
        public final List<Map<String, Object>> pics = new ArrayList<>();
        public final Set<String> praisers = ConcurrentHashMap.newKeySet();
        public final List<Reply> replies = new ArrayList<>();
        public boolean accepted;
        /** The answerer has seen that the answer was accepted. */
        public boolean acceptedRead;
        public boolean shielded;
        public boolean deleted;

        Answer(String id, String quesId, String uid, String content, String createdTime) {
            this.id = id;
            this.quesId = quesId;
            this.uid = uid;
            this.content = content;
            this.createdTime = createdTime;
        }

        List<Reply> liveReplies() {
            List<Reply> live = new ArrayList<>();
            for (Reply r : replies) {
                if (!r.deleted) {
                    live.add(r);
                }
            }
            return live;
        }
    }

    /** A reply to an answer, or to another reply (commentedUid). */
    public static final class Reply {
        public final String id;
        public final String answerId;
        public final String uid;
        public final String content;
        public final long commentedUid;
        public final String createdTime;
        public boolean deleted;

        Reply(String id, String answerId, String uid, String content, long commentedUid, String createdTime) {
            this.id = id;
            this.answerId = answerId;
            this.uid = uid;
            this.content = content;
            this.commentedUid = commentedUid;
            this.createdTime = createdTime;
        }
    }

    /** A report (inform) of a question, answer or reply. */
    public static final class Report {
        public final String uid;
        public final String type;
        public final String targetId;
        public final String reason;

        Report(String uid, String type, String targetId, String reason) {
            this.uid = uid;
            this.type = type;
            this.targetId = targetId;
            this.reason = reason;
        }
    }

    public final List<Tag> tags = new ArrayList<>();
    public final List<Question> questions = new ArrayList<>();
    public final List<Report> reports = new ArrayList<>();
    /** Moderators: user id to their powers, each {tagId, type}. */
    public final Map<String, List<int[]>> moderators = new ConcurrentHashMap<>();
    /** Muted members: user id to the muted kinds ("1" asking, "2" answering). */
    public final Map<String, Set<String>> muted = new ConcurrentHashMap<>();
    /** Interest label groups: group name to its labels (id to name). */
    public final Map<String, Map<Integer, String>> labelGroups = new LinkedHashMap<>();
    /** The label group offered when a question is set as essence. */
    public String essenceLabelGroup = "精华推荐";
    public final Map<String, List<Integer>> userLabels = new ConcurrentHashMap<>();
    /** Q&A activity banners: {id, img, url}. */
    public final List<Map<String, Object>> activities = new ArrayList<>();
    /** Uploaded pictures by path under /know/img/. */
    private final Map<String, byte[]> images = new ConcurrentHashMap<>();

    private final MemberServer server;
    private final AtomicInteger ids = new AtomicInteger(1000);
    private long clock = System.currentTimeMillis() - 3600_000L;

    private MamaKnowEndpoints(MemberServer server) {
        this.server = server;
        String[] topics = {"孕期", "营养辅食", "宝宝健康", "早教", "育儿心得", "妈妈生活"};
        for (int i = 0; i < topics.length; i++) {
            addTag(String.valueOf(i + 1), topics[i]);
        }
        Map<Integer, String> stages = new LinkedHashMap<>();
        stages.put(1, "备孕");
        stages.put(2, "孕期");
        stages.put(3, "0-1岁");
        stages.put(4, "1-3岁");
        labelGroups.put("宝宝阶段", stages);
        Map<Integer, String> essence = new LinkedHashMap<>();
        essence.put(11, "喂养");
        essence.put(12, "护理");
        essence.put(13, "早教");
        labelGroups.put(essenceLabelGroup, essence);
    }

    /** The Q&A store of a server (for tests). */
    public static MamaKnowEndpoints of(MemberServer server) {
        return STORES.get(server);
    }

    public synchronized Tag addTag(String id, String name) {
        Tag tag = new Tag(id, name, 1);
        tags.add(tag);
        return tag;
    }

    /** Gives a member a moderator power on a tag. */
    public void addModeratorPower(String uid, int tagId, int type) {
        moderators.computeIfAbsent(uid, k -> new ArrayList<>()).add(new int[] {tagId, type});
    }

    /** A question that a member asked (for tests: the data the server already holds). */
    public synchronized Question addQuestion(String uid, String title, String content, int reward, String tagId) {
        Question q = new Question(newId(), uid, title, content, reward, "", now());
        q.tagIds.add(tagId);
        questions.add(q);
        return q;
    }

    /** An answer that a member gave (for tests). */
    public synchronized Answer addAnswer(Question q, String uid, String content) {
        Answer a = new Answer(newId(), q.id, uid, content, now());
        q.answers.add(a);
        return a;
    }

    public synchronized Question question(String id) {
        for (Question q : questions) {
            if (q.id.equals(id) && !q.deleted) {
                return q;
            }
        }
        return null;
    }

    static void register(MemberServer server) {
        MamaKnowEndpoints e = new MamaKnowEndpoints(server);
        STORES.put(server, e);
        // question lists: the /know/ twin serves visitors, the /auth/know/ one members
        e.list("questionAllList", e::allList);
        e.list("questionHotList", e::hotList);
        e.list("questionRewardList", e::rewardList);
        e.list("questionCityList", e::cityList);
        e.list("questionOtherList", e::otherList);
        e.list("questionSearch", e::search);
        server.on("/know/questionEssenceList.do", r -> e.essenceList(r, server.userOf(r)));
        // the home's common questions (the essence ones) and the profile's question picked for the member's baby
        server.on("/know/questionEssenceListInIndex.do", r -> e.essenceList(r, server.userOf(r)));
        server.on("/auth/sns/recommendKnowledge.do", server.auth(e::recommendForBaby));
        server.on("/auth/know/questionMyList.do", server.auth(e::myQuestions));
        server.on("/auth/know/answerMyList.do", server.auth(e::myAnswers));
        server.on("/auth/know/questionFollowList.do", server.auth(e::myFollows));
        // question detail and the replies of an answer
        e.list("questionDetail", e::detail);
        e.list("answerDetail", e::answerDetail);
        // tags and points
        server.on("/know/searchTagList.do", r -> e.tagList(r));
        server.on("/sns/getRecommendTag.do", r -> e.hotTags());
        server.on("/auth/user/getUserRemainPoint.do", server.auth((r, uid) -> MemberServer.ok("value",
                String.valueOf(e.points(uid)))));
        // asking, answering, replying, praising, accepting
        server.on("/auth/know/checkQuesUpload.do", server.auth((r, uid) -> e.askQuestion(r, uid, false)));
        server.on("/auth/know/uploadQuestion.do", server.auth((r, uid) -> e.askQuestion(r, uid, true)));
        server.on("/auth/know/uploadAnswer.do", server.auth(e::uploadAnswer));
        server.on("/auth/know/commentAnswer.do", server.auth(e::commentAnswer));
        server.on("/auth/know/recommendAnswer.do", server.auth(e::acceptAnswer));
        server.on("/auth/know/getUnreadAcceptedNum.do", server.auth(e::unreadAccepted));
        // delete, report, follow
        server.on("/auth/know/cancelQuestion.do", server.auth(e::deleteQuestion));
        server.on("/auth/know/cancelAnswer.do", server.auth(e::deleteAnswer));
        server.on("/auth/know/cancelMyAnswers.do", server.auth(e::deleteMyAnswers));
        server.on("/auth/know/inform.do", server.auth(e::report));
        server.on("/auth/know/followQuestion.do", server.auth((r, uid) -> e.follow(r, uid, true)));
        server.on("/auth/know/stopFollowQuestion.do", server.auth((r, uid) -> e.follow(r, uid, false)));
        server.on("/know/questionStatus.do", r -> e.status(r));
        server.on("/know/getActivityList.do", r -> MemberServer.ok("activityBeans", e.activities));
        // moderators
        server.on("/auth/know/monitor/power.do", server.auth((r, uid) -> e.powers(uid)));
        server.on("/auth/know/monitor/shield.do", server.auth(e::shield));
        server.on("/auth/know/monitor/prohibit.do", server.auth(e::prohibit));
        server.on("/auth/know/monitor/settop.do", server.auth((r, uid) -> e.setTop(r, uid, true)));
        server.on("/auth/know/monitor/cancaltop.do", server.auth((r, uid) -> e.setTop(r, uid, false)));
        server.on("/auth/know/monitor/changeTag.do", server.auth(e::changeTag));
        server.on("/auth/know/monitor/setQuestionToEssence.do", server.auth(e::setEssence));
        // interest labels
        server.on("/auth/know/label/getEssenceLabels.do", server.auth((r, uid) -> e.labelGroups(e.essenceLabelGroup)));
        server.on("/auth/know/label/queryLabels.do", server.auth((r, uid) -> e.labelGroups(r.param("groupNames"))));
        server.on("/auth/know/label/getMyLabels.do", server.auth((r, uid) -> e.myLabels(uid)));
        server.on("/auth/know/label/setLabelByUser.do", server.auth(e::setLabels));
        // pictures of questions and answers
        server.onPrefix("/know/img/", r -> e.images.get(r.path));
    }

    private void list(String name, MemberServer.AuthEndpoint handler) {
        server.on("/know/" + name + ".do", r -> handler.handle(r, server.userOf(r)));
        server.on("/auth/know/" + name + ".do", server.auth(handler));
    }

    // ------------------------------------------------------------------ lists

    private synchronized Object allList(MemberServer.Request r, String uid) {
        String tagId = r.param("tagId");
        Predicate<Question> ofTag = q -> empty(tagId) || "-1".equals(tagId) || q.tagIds.contains(tagId);
        int page = MemberServer.number(r.param("pageNum"), 1);
        List<Question> recommends = new ArrayList<>();
        if (page <= 1) {
            for (Question q : visible()) {
                if (q.top && ofTag.test(q)) {
                    recommends.add(q);
                }
            }
        }
        List<Question> all = page(filter(q -> !q.top && ofTag.test(q)), r);
        return MemberServer.ok("recommendQuestionList", simpleBeans(recommends, uid, false),
                "allQuestionList", simpleBeans(all, uid, false), "serverTime", now());
    }

    private synchronized Object essenceList(MemberServer.Request r, String uid) {
        return MemberServer.ok("recommendQuestionList", new ArrayList<>(),
                "allQuestionList", simpleBeans(page(filter(q -> q.essence), r), uid, false), "serverTime", now());
    }

    /** The newest essence question (else the newest one) for the member, with the age and gender of the first baby. */
    private synchronized Object recommendForBaby(MemberServer.Request r, String uid) {
        UserEndpoints.Member member = UserEndpoints.of(server).members.get(uid);
        Map<String, String> baby = member == null || member.children.isEmpty() ? null : member.children.get(0);
        List<Question> picked = filter(q -> q.essence);
        if (picked.isEmpty()) {
            picked = visible();
        }
        Question q = picked.isEmpty() ? null : picked.get(0);
        List<Map<String, Object>> tags = new ArrayList<>();
        for (String id : q == null ? Collections.<String>emptyList() : q.tagIds) {
            Tag tag = tag(id);
            if (tag != null) {
                tags.add(MemberServer.pairs("text", tag.name, "isRegist", "0", "isSelected", "0", "url", ""));
            }
        }
        return MemberServer.ok("age", baby == null ? "" : age(baby.get("birthdate")),
                "gender", baby == null ? "" : String.valueOf(baby.get("genderCode")),
                "mainContent", q == null ? "" : q.title, "id", q == null ? "" : q.id,
                "userNickName", q == null ? "" : nick(q.uid), "userAvater", "",
                "htmDetaillUrl", q == null ? "" : "mama100://group=5010/id=" + q.id, "tags", tags, "moreUrl", "");
    }

    /** A baby's age from its birth date ("yyyy-MM-dd"); a date to come is a pregnancy week. */
    private static String age(String birthdate) {
        long days = java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.parse(birthdate), java.time.LocalDate.now());
        return days < 0 ? "孕" + (280 + days) / 7 + "周" : days < 365 ? "宝宝" + days / 30 + "个月" : "宝宝" + days / 365 + "岁";
    }

    private synchronized Object hotList(MemberServer.Request r, String uid) {
        String tagId = r.param("tagId");
        List<Question> hot = filter(q -> empty(tagId) || "-1".equals(tagId) || q.tagIds.contains(tagId));
        hot.sort(Comparator.comparingInt((Question q) -> q.liveAnswers().size()).reversed());
        return knowRes(page(hot, r), uid, false);
    }

    private synchronized Object rewardList(MemberServer.Request r, String uid) {
        String tagId = r.param("tagId");
        return knowRes(page(filter(q -> q.reward > 0
                && (empty(tagId) || "-1".equals(tagId) || q.tagIds.contains(tagId))), r), uid, false);
    }

    private synchronized Object cityList(MemberServer.Request r, String uid) {
        String city = r.param("cityCode");
        List<Question> nearby = page(filter(q -> !empty(city) && city.equals(q.cityCode)), r);
        return MemberServer.ok("recommendQuestionList", new ArrayList<>(),
                "allQuestionList", simpleBeans(nearby, uid, false), "serverTime", now());
    }

    private synchronized Object otherList(MemberServer.Request r, String uid) {
        String other = r.param("uid");
        Map<String, Object> res = knowRes(page(filter(q -> q.uid.equals(other)), r), uid, false);
        Set<String> kinds = muted.getOrDefault(other, Collections.emptySet());
        body(res).put("prohibitQue", kinds.contains("1") ? 1 : 0);
        body(res).put("prohibitAns", kinds.contains("2") ? 1 : 0);
        return res;
    }

    private synchronized Object search(MemberServer.Request r, String uid) {
        String key = r.param("key") == null ? "" : r.param("key").trim();
        if (key.isEmpty()) {
            return MemberServer.response("101", "请输入搜索内容");
        }
        return knowRes(page(filter(q -> q.title.contains(key) || q.content.contains(key)
                || tagNames(q).contains(key)), r), uid, false);
    }

    private synchronized Object myQuestions(MemberServer.Request r, String uid) {
        return knowRes(page(filter(q -> q.uid.equals(uid)), r), uid, false);
    }

    private synchronized Object myAnswers(MemberServer.Request r, String uid) {
        return knowRes(page(filter(q -> answersOf(q, uid).size() > 0), r), uid, true);
    }

    private synchronized Object myFollows(MemberServer.Request r, String uid) {
        return knowRes(page(filter(q -> q.followers.contains(uid)), r), uid, false);
    }

    /** Questions that lists show: not deleted, not shielded, the newest first. */
    private List<Question> visible() {
        List<Question> list = new ArrayList<>();
        for (int i = questions.size() - 1; i >= 0; i--) {
            Question q = questions.get(i);
            if (!q.deleted && !q.shielded) {
                list.add(q);
            }
        }
        return list;
    }

    private List<Question> filter(Predicate<Question> test) {
        List<Question> list = new ArrayList<>();
        for (Question q : visible()) {
            if (test.test(q)) {
                list.add(q);
            }
        }
        return list;
    }

    /** One page (pageNum from 1, pageSize) of the list; minQuesId, when given, skips the ones already shown. */
    private static List<Question> page(List<Question> list, MemberServer.Request r) {
        int size = MemberServer.number(r.param("pageSize"), 10);
        int minId = MemberServer.number(r.param("minQuesId"), 0);
        if (minId > 0) {
            List<Question> older = new ArrayList<>();
            for (Question q : list) {
                if (Integer.parseInt(q.id) < minId) {
                    older.add(q);
                }
            }
            return older.subList(0, Math.min(size, older.size()));
        }
        int from = (Math.max(1, MemberServer.number(r.param("pageNum"), 1)) - 1) * size;
        return from >= list.size() ? new ArrayList<>() : list.subList(from, Math.min(list.size(), from + size));
    }

    private Map<String, Object> knowRes(List<Question> list, String uid, boolean withMyAnswers) {
        return MemberServer.ok("questionList", simpleBeans(list, uid, withMyAnswers), "serverTime", now(),
                "prohibitQue", 0, "prohibitAns", 0);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> body(Map<String, Object> answer) {
        return (Map<String, Object>) answer.get("response");
    }

    // ------------------------------------------------------------------ beans

    private List<Map<String, Object>> simpleBeans(List<Question> list, String uid, boolean withMyAnswers) {
        List<Map<String, Object>> beans = new ArrayList<>();
        for (Question q : list) {
            Map<String, Object> bean = questionFields(q, uid);
            List<Map<String, Object>> accepted = new ArrayList<>();
            for (Answer a : q.liveAnswers()) {
                if (a.accepted) {
                    accepted.add(answerBean(a, uid));
                }
            }
            bean.put("rewardAnswerList", accepted);
            if (withMyAnswers) {
                List<Map<String, Object>> mine = new ArrayList<>();
                for (Answer a : answersOf(q, uid)) {
                    mine.add(answerBean(a, uid));
                }
                bean.put("answerMyList", mine);
            }
            beans.add(bean);
        }
        return beans;
    }

    private Map<String, Object> questionFields(Question q, String uid) {
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("quesId", q.id);
        bean.put("title", q.title);
        bean.put("content", q.content);
        bean.put("createdTime", q.createdTime);
        bean.put("rewardValue", String.valueOf(q.reward));
        bean.put("answerNum", String.valueOf(q.liveAnswers().size()));
        bean.put("rewardStatus", q.solved() ? "1" : "0");
        bean.put("readCount", q.solved() ? "1" : "0");
        bean.put("picNum", q.pics.size());
        bean.put("isEssence", q.essence ? 1 : 0);
        bean.put("isTop", q.top ? 1 : 0);
        bean.put("hadFollowed", uid != null && q.followers.contains(uid) ? "1" : "0");
        bean.put("isAcceptedUnread", acceptedState(q, uid));
        bean.put("user4KNOW", user(q.uid));
        List<Map<String, Object>> tagBeans = new ArrayList<>();
        for (String tagId : q.tagIds) {
            Tag tag = tag(tagId);
            if (tag != null) {
                tagBeans.add(tagBean(tag));
            }
        }
        bean.put("searchTagList", tagBeans);
        bean.put("questionPicList", q.pics);
        return bean;
    }

    /** For the member's own answers: 0 none accepted, 1 accepted and not yet seen, 2 accepted and seen. */
    private String acceptedState(Question q, String uid) {
        for (Answer a : answersOf(q, uid)) {
            if (a.accepted) {
                return a.acceptedRead ? "2" : "1";
            }
        }
        return "0";
    }

    private Map<String, Object> answerBean(Answer a, String uid) {
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("answerId", a.id);
        bean.put("quesId", a.quesId);
        bean.put("content", a.content);
        bean.put("createdTime", a.createdTime);
        bean.put("isAccept", a.accepted ? "1" : "0");
        bean.put("praiseNum", String.valueOf(a.praisers.size()));
        bean.put("hadPraised", uid != null && a.praisers.contains(uid) ? "1" : "0");
        List<Reply> replies = a.liveReplies();
        bean.put("commentCount", replies.size());
        bean.put("reviewStatus", a.shielded ? "2" : "1");
        bean.put("user4KNOW", user(a.uid));
        bean.put("answerPicList", a.pics);
        List<Map<String, Object>> latest = new ArrayList<>();
        for (int i = replies.size() - 1; i >= 0 && latest.size() < 2; i--) {
            latest.add(replyBean(replies.get(i)));
        }
        bean.put("answerCommentList", latest);
        return bean;
    }

    private Map<String, Object> replyBean(Reply reply) {
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("answerId", reply.id);
        bean.put("content", reply.content);
        bean.put("createdTime", reply.createdTime);
        bean.put("user4KNOW", user(reply.uid));
        bean.put("commentedUid", reply.commentedUid);
        bean.put("commentedUserName", reply.commentedUid > 0 ? nick(String.valueOf(reply.commentedUid)) : null);
        return bean;
    }

    private Map<String, Object> user(String uid) {
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("uid", uid);
        user.put("nickname", nick(uid));
        Object avatar = profile(uid).get("headImg");
        user.put("avatarUrl", avatar == null ? "" : String.valueOf(avatar));
        List<Map<String, Object>> roles = new ArrayList<>();
        if (moderators.containsKey(uid)) {
            roles.add(MemberServer.pairs("title", "版主"));
        }
        user.put("roles", roles);
        return user;
    }

    private static Map<String, Object> tagBean(Tag tag) {
        return MemberServer.pairs("id", tag.id, "name", tag.name, "ico", "", "isRegist", "1", "isSelected", "0",
                "excellentFlag", "0");
    }

    private Tag tag(String id) {
        for (Tag tag : tags) {
            if (tag.id.equals(id)) {
                return tag;
            }
        }
        return null;
    }

    private String tagNames(Question q) {
        StringBuilder names = new StringBuilder();
        for (String id : q.tagIds) {
            Tag tag = tag(id);
            if (tag != null) {
                names.append(tag.name).append(' ');
            }
        }
        return names.toString();
    }

    private static List<Answer> answersOf(Question q, String uid) {
        List<Answer> mine = new ArrayList<>();
        if (uid != null) {
            for (Answer a : q.liveAnswers()) {
                if (a.uid.equals(uid)) {
                    mine.add(a);
                }
            }
        }
        return mine;
    }

    // ------------------------------------------------------------------ detail

    /** The question with a page of its answers (pageSize, below minAnswerId); the accepted one leads page 1. */
    private synchronized Object detail(MemberServer.Request r, String uid) {
        Question q = question(r.param("quesId"));
        if (q == null || q.shielded) {
            return MemberServer.response("101", "该问题已被删除");
        }
        int size = MemberServer.number(r.param("pageSize"), 10);
        int minId = MemberServer.number(r.param("minAnswerId"), 0);
        List<Answer> answers = q.liveAnswers();
        answers.sort(Comparator.comparingInt((Answer a) -> Integer.parseInt(a.id)).reversed());
        if (minId <= 0) {
            answers.sort(Comparator.comparing((Answer a) -> !a.accepted));
        }
        List<Map<String, Object>> page = new ArrayList<>();
        for (Answer a : answers) {
            if ((minId <= 0 || Integer.parseInt(a.id) < minId) && page.size() < size) {
                page.add(answerBean(a, uid));
            }
        }
        Map<String, Object> bean = questionFields(q, uid);
        bean.put("answerList", page);
        // the asker of an answer learns here that it was accepted
        for (Answer a : answersOf(q, uid)) {
            if (a.accepted) {
                a.acceptedRead = true;
            }
        }
        return MemberServer.ok("questionBean", bean);
    }

    /** A page of the replies of an answer, the newest first (pageSize, below minAnswerId). */
    private synchronized Object answerDetail(MemberServer.Request r, String uid) {
        Answer a = answer(r.param("answerId"));
        if (a == null) {
            return MemberServer.response("101", "该回答已被删除");
        }
        int size = MemberServer.number(r.param("pageSize"), 10);
        int minId = MemberServer.number(r.param("minAnswerId"), 0);
        List<Reply> replies = a.liveReplies();
        List<Map<String, Object>> page = new ArrayList<>();
        for (int i = replies.size() - 1; i >= 0 && page.size() < size; i--) {
            Reply reply = replies.get(i);
            if (minId <= 0 || Integer.parseInt(reply.id) < minId) {
                page.add(replyBean(reply));
            }
        }
        return MemberServer.ok("answerCommentList", page);
    }

    private Answer answer(String id) {
        for (Question q : questions) {
            if (q.deleted) {
                continue;
            }
            for (Answer a : q.answers) {
                if (a.id.equals(id) && !a.deleted) {
                    return a;
                }
            }
        }
        return null;
    }

    private Reply reply(String id) {
        for (Question q : questions) {
            for (Answer a : q.answers) {
                for (Reply reply : a.replies) {
                    if (reply.id.equals(id) && !reply.deleted) {
                        return reply;
                    }
                }
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ tags and points

    private synchronized Object tagList(MemberServer.Request r) {
        int level = MemberServer.number(r.param("level"), 0);
        List<Tag> list = new ArrayList<>();
        for (Tag tag : tags) {
            if (level <= 0 || tag.level == level) {
                list.add(tag);
            }
        }
        int size = Math.max(1, MemberServer.number(r.param("pageSize"), 10));
        int page = Math.max(1, MemberServer.number(r.param("pageNo"), 1));
        int from = (page - 1) * size;
        List<Map<String, Object>> beans = new ArrayList<>();
        for (int i = from; i < Math.min(list.size(), from + size); i++) {
            beans.add(tagBean(list.get(i)));
        }
        return MemberServer.ok("searchTagBeanList", beans, "pageCount", String.valueOf((list.size() + size - 1) / size));
    }

    /** The tags that most questions carry, for the search screen. */
    private synchronized Object hotTags() {
        List<Tag> sorted = new ArrayList<>(tags);
        sorted.sort(Comparator.comparingInt((Tag t) -> filter(q -> q.tagIds.contains(t.id)).size()).reversed());
        List<Map<String, Object>> beans = new ArrayList<>();
        for (Tag tag : sorted) {
            beans.add(MemberServer.pairs("text", tag.name, "isRegist", "1", "isSelected", "0"));
        }
        return MemberServer.ok("tags", beans);
    }

    private Map<String, Object> profile(String uid) {
        CoreEndpoints core = CoreEndpoints.of(server);
        return core == null ? new LinkedHashMap<>() : core.profile(uid);
    }

    private String nick(String uid) {
        return CoreEndpoints.of(server).nick(uid);
    }

    /** The member's points (the profile's "point"). */
    public int points(String uid) {
        return CoreEndpoints.of(server).points(uid);
    }

    // ------------------------------------------------------------------ asking and answering

    /** Checks a question (the first step) or posts it: the reward is taken from the asker's points. */
    private synchronized Object askQuestion(MemberServer.Request r, String uid, boolean post) throws Exception {
        String title = r.param("title") == null ? "" : r.param("title").trim();
        String content = r.param("content") == null ? "" : r.param("content").trim();
        int reward = MemberServer.number(r.param("rewardValue"), 0);
        if (title.isEmpty()) {
            return MemberServer.response("101", "请输入问题标题");
        }
        if (muted.getOrDefault(uid, Collections.emptySet()).contains("1")) {
            return MemberServer.response("101", "您已被禁止提问");
        }
        if (reward < 0 || reward > points(uid)) {
            return MemberServer.response("101", "您的积分不足");
        }
        if (!post) {
            return MemberServer.ok();
        }
        List<String> tagIds = new ArrayList<>();
        for (String id : (r.param("tagIds") == null ? "" : r.param("tagIds")).split(",")) {
            if (tag(id.trim()) != null) {
                tagIds.add(id.trim());
            }
        }
        if (tagIds.isEmpty()) {
            return MemberServer.response("101", "请选择一个分类");
        }
        Question q = new Question(newId(), uid, title, content, reward, r.param("cityCode"), now());
        q.tagIds.addAll(tagIds);
        q.pics.addAll(unzipPictures(r, "q" + q.id));
        questions.add(q);
        CoreEndpoints.of(server).addPoints(uid, -reward);
        return MemberServer.response("100", "问题发布成功", "quesId", q.id);
    }

    private synchronized Object uploadAnswer(MemberServer.Request r, String uid) throws Exception {
        Question q = question(r.param("quesId"));
        String content = r.param("content") == null ? "" : r.param("content").trim();
        if (q == null || q.shielded) {
            return MemberServer.response("101", "该问题已被删除");
        }
        if (content.isEmpty()) {
            return MemberServer.response("101", "请输入回答内容");
        }
        if (muted.getOrDefault(uid, Collections.emptySet()).contains("2")) {
            return MemberServer.response("101", "您已被禁止回答");
        }
        if (q.uid.equals(uid)) {
            return MemberServer.response("101", "不能回答自己的问题");
        }
        Answer a = new Answer(newId(), q.id, uid, content, now());
        a.pics.addAll(unzipPictures(r, "a" + a.id));
        q.answers.add(a);
        return MemberServer.response("100", "回答成功", "answerId", a.id);
    }

    /** answerType 1 replies to the answer (or to a member of it: commentedUid), 2 praises it. */
    private synchronized Object commentAnswer(MemberServer.Request r, String uid) {
        Answer a = answer(r.param("answerId"));
        if (a == null) {
            return MemberServer.response("101", "该回答已被删除");
        }
        if ("2".equals(r.param("answerType"))) {
            if (!a.praisers.add(uid)) {
                return MemberServer.response("101", "您已经赞过了");
            }
            return MemberServer.response("100", "点赞成功", "answerId", a.id, "praiseNum",
                    String.valueOf(a.praisers.size()));
        }
        String content = r.param("content") == null ? "" : r.param("content").trim();
        if (content.isEmpty()) {
            return MemberServer.response("101", "请输入内容");
        }
        Reply reply = new Reply(newId(), a.id, uid, content, MemberServer.number(r.param("commentedUid"), 0), now());
        a.replies.add(reply);
        return MemberServer.response("100", "回复成功", "answerId", reply.id);
    }

    /** The asker accepts an answer as the best one; the answerer gets the reward. */
    private synchronized Object acceptAnswer(MemberServer.Request r, String uid) {
        Answer a = answer(r.param("answerId"));
        Question q = a == null ? null : question(a.quesId);
        if (q == null) {
            return MemberServer.response("101", "该回答已被删除");
        }
        if (!q.uid.equals(uid)) {
            return MemberServer.response("101", "只有提问者可以采纳回答");
        }
        if (a.uid.equals(uid)) {
            return MemberServer.response("101", "不能采纳自己的回答");
        }
        if (q.solved()) {
            return MemberServer.response("101", "该问题已有最佳答案");
        }
        a.accepted = true;
        CoreEndpoints.of(server).addPoints(a.uid, q.reward);
        return MemberServer.response("100", "采纳成功", "quesId", q.id);
    }

    private synchronized Object unreadAccepted(MemberServer.Request r, String uid) {
        int num = 0;
        for (Question q : visible()) {
            for (Answer a : answersOf(q, uid)) {
                if (a.accepted && !a.acceptedRead) {
                    num++;
                }
            }
        }
        return MemberServer.ok("num", num);
    }

    // ------------------------------------------------------------------ delete, report, follow

    private synchronized Object deleteQuestion(MemberServer.Request r, String uid) {
        Question q = question(r.param("quesId"));
        if (q == null) {
            return MemberServer.response("101", "该问题已被删除");
        }
        if (!q.uid.equals(uid)) {
            return MemberServer.response("101", "只能删除自己的问题");
        }
        if (q.solved()) {
            return MemberServer.response("101", "问题已有最佳答案，不能删除");
        }
        q.deleted = true;
        CoreEndpoints.of(server).addPoints(uid, q.reward);
        return MemberServer.response("100", "删除成功", "quesId", q.id);
    }

    /** Deletes the member's own answer (not an accepted one) or reply. */
    private synchronized Object deleteAnswer(MemberServer.Request r, String uid) {
        String id = r.param("answerId");
        Answer a = answer(id);
        if (a != null) {
            if (!a.uid.equals(uid)) {
                return MemberServer.response("101", "只能删除自己的回答");
            }
            if (a.accepted) {
                return MemberServer.response("101", "回答已被设为最佳答案，不能删除");
            }
            a.deleted = true;
            return MemberServer.response("100", "删除成功", "quesId", a.quesId);
        }
        Reply reply = reply(id);
        if (reply == null) {
            return MemberServer.response("101", "该回复已被删除");
        }
        if (!reply.uid.equals(uid)) {
            return MemberServer.response("101", "只能删除自己的回复");
        }
        reply.deleted = true;
        return MemberServer.response("100", "删除成功");
    }

    /** Deletes all of the member's answers to a question (from the "my answers" list), not an accepted one. */
    private synchronized Object deleteMyAnswers(MemberServer.Request r, String uid) {
        Question q = question(r.param("quesId"));
        List<Answer> mine = q == null ? new ArrayList<>() : answersOf(q, uid);
        if (mine.isEmpty()) {
            return MemberServer.response("101", "该回答已被删除");
        }
        for (Answer a : mine) {
            if (a.accepted) {
                return MemberServer.response("101", "回答已被设为最佳答案，不能删除");
            }
        }
        for (Answer a : mine) {
            a.deleted = true;
        }
        return MemberServer.response("100", "删除成功", "quesId", q.id);
    }

    private synchronized Object report(MemberServer.Request r, String uid) {
        String id = r.param("informId");
        if (question(id) == null && answer(id) == null && reply(id) == null) {
            return MemberServer.response("101", "举报的内容已被删除");
        }
        reports.add(new Report(uid, r.param("informType"), id, r.param("informReason")));
        return MemberServer.response("100", "举报成功");
    }

    private synchronized Object follow(MemberServer.Request r, String uid, boolean follow) {
        Question q = question(r.param("quesId"));
        if (q == null) {
            return MemberServer.response("101", "该问题已被删除");
        }
        if (follow) {
            q.followers.add(uid);
        } else {
            q.followers.remove(uid);
        }
        return MemberServer.response("100", follow ? "关注成功" : "已取消关注");
    }

    private synchronized Object status(MemberServer.Request r) {
        String quesId = r.param("quesId");
        String answerId = r.param("answerId");
        boolean exists = !empty(answerId) ? answer(answerId) != null : question(quesId) != null;
        return exists ? MemberServer.ok() : MemberServer.response("101", "该内容已被删除");
    }

    // ------------------------------------------------------------------ moderators

    private Object powers(String uid) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int[] power : moderators.getOrDefault(uid, Collections.emptyList())) {
            list.add(MemberServer.pairs("tagId", power[0], "type", power[1]));
        }
        return MemberServer.ok("powerList", list);
    }

    private boolean hasPower(String uid, String tagId, int type) {
        for (int[] power : moderators.getOrDefault(uid, Collections.emptyList())) {
            if (power[1] == type && (tagId == null || String.valueOf(power[0]).equals(tagId))) {
                return true;
            }
        }
        return false;
    }

    /** Shields a question, or (type 2) an answer, in a tag the moderator looks after. */
    private synchronized Object shield(MemberServer.Request r, String uid) {
        if (!hasPower(uid, r.param("tagId"), POWER_STOP_VIEW)) {
            return MemberServer.response("101", "您没有该权限");
        }
        if ("2".equals(r.param("type"))) {
            Answer a = answer(r.param("id"));
            if (a == null) {
                return MemberServer.response("101", "该回答已被删除");
            }
            a.shielded = true;
        } else {
            Question q = question(r.param("id"));
            if (q == null) {
                return MemberServer.response("101", "该问题已被删除");
            }
            q.shielded = true;
        }
        return MemberServer.response("100", "操作成功");
    }

    /** Mutes a member for asking ("1") and/or answering ("2"). */
    private synchronized Object prohibit(MemberServer.Request r, String uid) {
        if (!hasPower(uid, null, POWER_STOP_ASK)) {
            return MemberServer.response("101", "您没有该权限");
        }
        String target = r.param("uid");
        if (empty(target) || empty(r.param("types"))) {
            return MemberServer.response("101", "请选择禁言类型");
        }
        Set<String> kinds = muted.computeIfAbsent(target, k -> new LinkedHashSet<>());
        for (String kind : r.param("types").split(",")) {
            kinds.add(kind.trim());
        }
        return MemberServer.response("100", "禁言成功");
    }

    private synchronized Object setTop(MemberServer.Request r, String uid, boolean top) {
        Question q = question(r.param("id"));
        if (q == null) {
            return MemberServer.response("101", "该问题已被删除");
        }
        if (!hasPower(uid, r.param("tagId"), POWER_SET_TOP)) {
            return MemberServer.response("101", "您没有该权限");
        }
        q.top = top;
        return MemberServer.response("100", top ? "置顶成功" : "已取消置顶");
    }

    private synchronized Object changeTag(MemberServer.Request r, String uid) {
        Question q = question(r.param("id"));
        String target = r.param("targetTagId");
        if (q == null) {
            return MemberServer.response("101", "该问题已被删除");
        }
        if (!hasPower(uid, r.param("srcTagId"), POWER_CHANGE_CLASSIFY) || tag(target) == null) {
            return MemberServer.response("101", "您没有该权限");
        }
        q.tagIds.clear();
        q.tagIds.add(target);
        return MemberServer.response("100", "修改分类成功");
    }

    /** Sets a question as essence with the chosen labels, or (no labels) takes the essence back. */
    private synchronized Object setEssence(MemberServer.Request r, String uid) {
        Question q = question(r.param("id"));
        if (q == null) {
            return MemberServer.response("101", "该问题已被删除");
        }
        if (!hasPower(uid, r.param("tagId"), POWER_ESSENCE)) {
            return MemberServer.response("101", "您没有该权限");
        }
        String labels = r.param("labels") == null ? "" : r.param("labels");
        q.essence = !labels.isEmpty();
        q.essenceLabels = labels;
        return MemberServer.response("100", q.essence ? "设为精华成功" : "取消精华成功");
    }

    // ------------------------------------------------------------------ labels

    private Object labelGroups(String names) {
        List<Map<String, Object>> groups = new ArrayList<>();
        for (Map.Entry<String, Map<Integer, String>> group : labelGroups.entrySet()) {
            if (empty(names) || ("," + names + ",").contains("," + group.getKey() + ",")) {
                groups.add(MemberServer.pairs("name", group.getKey(), "labels", labels(group.getValue().keySet())));
            }
        }
        return MemberServer.ok("labelGroupList", groups);
    }

    private List<Map<String, Object>> labels(Iterable<Integer> ids) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Integer id : ids) {
            for (Map<Integer, String> group : labelGroups.values()) {
                if (group.containsKey(id)) {
                    list.add(MemberServer.pairs("id", id, "name", group.get(id)));
                }
            }
        }
        return list;
    }

    private Object myLabels(String uid) {
        return MemberServer.ok("labels", labels(userLabels.getOrDefault(uid, Collections.emptyList())));
    }

    private Object setLabels(MemberServer.Request r, String uid) {
        List<Integer> ids = new ArrayList<>();
        for (String id : (r.param("labelIds") == null ? "" : r.param("labelIds")).split(",")) {
            int label = MemberServer.number(id, 0);
            if (!labels(Collections.singletonList(label)).isEmpty()) {
                ids.add(label);
            }
        }
        if (ids.isEmpty()) {
            return MemberServer.response("101", "请选择标签");
        }
        userLabels.put(uid, ids);
        return MemberServer.response("100", "设置成功");
    }

    // ------------------------------------------------------------------ helpers

    /** The pictures in the request's zip, kept under /know/img/owner/name. */
    private List<Map<String, Object>> unzipPictures(MemberServer.Request r, String owner) throws Exception {
        List<Map<String, Object>> pics = new ArrayList<>();
        byte[] zip = r.files.isEmpty() ? null : r.files.values().iterator().next();
        if (zip == null) {
            return pics;
        }
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip))) {
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                if (entry.isDirectory()) {
                    continue;
                }
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                in.transferTo(bytes);
                String path = "/know/img/" + owner + "/" + entry.getName();
                images.put(path, bytes.toByteArray());
                String url = MemberServer.baseUrl(r) + path;
                pics.add(MemberServer.pairs("picId", String.valueOf(pics.size() + 1), "imgUrl", url, "smallImgUrl", url));
            }
        }
        return pics;
    }

    private synchronized String now() {
        clock += 1000;
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(clock));
    }

    private String newId() {
        return String.valueOf(ids.incrementAndGet());
    }

    private static boolean empty(String value) {
        return value == null || value.isEmpty();
    }
}
