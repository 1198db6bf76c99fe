/*
 * Part of the stand-in for the app's backend server (see StubServer): the hiring endpoints.
 */
package stubserver;

import static stubserver.Store.iso;
import static stubserver.Store.obj;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Stream;
import stubserver.Store.Applicant;
import stubserver.Store.Application;
import stubserver.Store.Comment;
import stubserver.Store.Company;
import stubserver.Store.Email;
import stubserver.Store.Employee;
import stubserver.Store.Event;
import stubserver.Store.FileRec;
import stubserver.Store.Group;
import stubserver.Store.Job;
import stubserver.Store.Template;
import stubserver.StubServer.ApiError;
import stubserver.StubServer.Call;
import stubserver.StubServer.Handler;
import stubserver.StubServer.Reply;

/** Jobs, candidates, notes, ratings, statuses, emails, templates, files, search and recently viewed. */
final class HiringApi {
    private static final String AT = StubServer.API + "v1/applicant_tracking/";
    private static final String HI = StubServer.API + "v1/hiring/";
    private static final int RECENT_LIMIT = 10;

    private final Store store;

    HiringApi(Store store) {
        this.store = store;
    }

    void register(StubServer s) {
        s.route("GET", AT + "jobs", true, ats(this::jobs));
        s.route("GET", AT + "jobs/status/filter_options", true, ats(c -> filterOptions(store.jobGroups, List.of(), jobStatusFilters())));
        s.route("GET", AT + "jobs/sort/options", true, ats(c -> Reply.ok(Store.json(store.jobSorts))));
        s.route("GET", AT + "jobs/{jobId}", true, ats(c -> Reply.ok(jobInfo(job(c)))));
        s.route("GET", AT + "jobs/{jobId}/applications", true, ats(c -> applications(c, job(c))));
        s.route("GET", AT + "applications", true, ats(c -> applications(c, null)));
        s.route("GET", AT + "applications/status/filter_options", true, ats(c -> filterOptions(store.candidateGroups, store.candidateGroupLabels, candidateStatusFilters())));
        s.route("GET", AT + "applications/sort_options", true, ats(c -> Reply.ok(Store.json(store.applicationSorts))));
        s.route("GET", HI + "applications/{appId}", true, ats(c -> Reply.ok(detail(app(c), c.session.user()))));
        s.route("GET", AT + "applications/{appId}/counts", true, ats(this::counts));
        s.route("GET", AT + "applications/{appId}/notes", true, ats(this::history));
        s.route("GET", AT + "applications/{appId}/movement", true, ats(this::movement));
        s.route("GET", AT + "applications/{appId}/duplicates", true, ats(c -> Reply.ok(items(duplicates(app(c))))));
        s.route("GET", AT + "applications/{appId}/also_considered", true, ats(c -> Reply.ok(items(alsoConsidered(app(c))))));
        s.route("GET", AT + "applications/{appId}/comments/history", true, ats(this::comments));
        s.route("POST", AT + "applications/{appId}/comments", true, ats(this::createComment));
        s.route("PUT", AT + "applications/{appId}/comments/{commentId}", true, ats(this::editComment));
        s.route("DELETE", AT + "applications/{appId}/comments/{commentId}", true, ats(this::deleteComment));
        s.route("POST", AT + "applications/{appId}/ratings", true, ats(this::rate));
        s.route("DELETE", AT + "applications/{appId}/ratings", true, ats(this::deleteRating));
        s.route("GET", AT + "applications/{appId}/status/options", true, ats(this::statusOptions));
        s.route("POST", AT + "applications/{appId}/status", true, ats(this::changeStatus));
        s.route("GET", AT + "applications/{appId}/templates/email", true, ats(this::templates));
        s.route("GET", AT + "applications/{appId}/templates/{templateId}", true, ats(this::template));
        s.route("POST", AT + "applications/{appId}/emails", true, ats(this::sendEmail));
        s.route("GET", HI + "applications/{appId}/emails", true, ats(this::emails));
        s.route("PUT", HI + "email_batches/{batchId}/reschedule", true, ats(this::reschedule));
        s.route("DELETE", HI + "email_batches/{batchId}", true, ats(this::cancel));
        s.route("GET", AT + "applications/{appId}/files/{fileId}/status", true, ats(this::fileStatus));
        s.route("GET", HI + "applications/{appId}/files/{fileId}/preview", true, ats(c -> fileContent(c, true)));
        s.route("GET", HI + "applications/{appId}/files/{fileId}", true, ats(c -> fileContent(c, false)));
        s.route("GET", AT + "search/{text}", true, ats(this::search));
        s.route("GET", AT + "recently_viewed", true, ats(this::recentlyViewed));
        s.route("POST", AT + "recently_viewed", true, ats(this::markViewed));
    }

    /** Hiring data needs the employee feature ATS_ACCESS; 403 otherwise. */
    private static Handler ats(Handler handler) {
        return call -> {
            if (!call.session.user().features.contains("ATS_ACCESS")) {
                throw ApiError.api(403, "You do not have access to hiring");
            }
            return handler.handle(call);
        };
    }

    // ---- lookups and derived values ----

    private Job job(Call c) {
        Job job = store.job(c.intParam("jobId"), c.session.company());
        if (job == null) {
            throw ApiError.api(404, "Job not found");
        }
        return job;
    }

    private Application app(Call c) {
        Application a = store.application(c.intParam("appId"));
        if (a == null || !jobOf(a).company.equals(c.session.company().domain)) {
            throw ApiError.api(404, "Application not found");
        }
        return a;
    }

    private Job jobOf(Application a) {
        return store.jobs.stream().filter(j -> j.id == a.job).findFirst().orElseThrow();
    }

    private Applicant applicantOf(Application a) {
        return store.applicant(a.applicant);
    }

    private Stream<Application> appsOf(Company company) {
        return store.applications.stream().filter(a -> jobOf(a).company.equals(company.domain));
    }

    /** History of an application: its own events plus moves out of it, newest first. */
    private List<Event> eventsOf(Application a) {
        return store.events.stream()
                .filter(e -> e.app == a.id || ("move".equals(e.type) && Objects.equals(e.fromApp, a.id)))
                .sorted(Comparator.comparing((Event e) -> e.at).thenComparing(e -> e.id).reversed())
                .toList();
    }

    private Event latest(Application a, String type) {
        return eventsOf(a).stream().filter(e -> e.type.equals(type) && e.app == a.id).findFirst().orElse(null);
    }

    private int statusId(Application a) {
        Event e = latest(a, "status");
        return e != null ? e.status : store.candidateStatuses.get(0).id;
    }

    private Integer rating(Application a) {
        Event e = latest(a, "rate");
        return e == null ? null : e.rating;
    }

    private Instant lastUpdated(Application a) {
        Instant t = a.appliedAt;
        for (Event e : eventsOf(a)) {
            t = e.at.isAfter(t) ? e.at : t;
        }
        for (Comment c : commentsOf(a)) {
            t = c.at.isAfter(t) ? c.at : t;
        }
        return t;
    }

    private boolean isActive(int statusId) {
        return group(store.candidateGroups, "ACTIVE").statusIds.contains(statusId);
    }

    private List<Comment> commentsOf(Application a) {
        return store.comments.stream().filter(c -> c.app == a.id).toList();
    }

    private Comment commentOnEvent(Event e) {
        return store.comments.stream().filter(c -> Objects.equals(c.event, e.id) && c.replyTo == null).findFirst().orElse(null);
    }

    private List<Email> emailsOf(Application a) {
        sendDueEmails();
        return store.emails.stream().filter(m -> m.app == a.id && !m.cancelled).toList();
    }

    /** Scheduled emails whose time has come are sent. */
    private void sendDueEmails() {
        Instant now = Instant.now();
        for (Email m : store.emails) {
            if (m.sentAt == null && !m.cancelled && m.scheduledAt != null && !m.scheduledAt.isAfter(now)) {
                m.sentAt = m.scheduledAt;
                System.out.println("[stubserver] scheduled email " + m.id + " \"" + m.subject + "\" sent");
            }
        }
    }

    // ---- JSON shapes ----

    private JsonObject employeeInfo(Integer employeeId) {
        Employee e = store.employee(employeeId);
        return e == null ? null : obj("id", e.userId, "employeeId", e.id, "firstName", e.firstName, "lastName", e.lastName,
                "jobTitle", obj("id", e.id, "label", e.jobTitle));
    }

    private JsonObject jobSummary(Job j) {
        return obj("id", j.id, "title", obj("id", j.id, "label", j.title),
                "status", obj("id", j.status, "label", store.jobStatusLabel(j.status)), "canView", true);
    }

    private JsonObject jobInfo(Job j) {
        JsonObject o = jobSummary(j);
        List<Application> apps = store.applications.stream().filter(a -> a.job == j.id).toList();
        boolean draft = "Draft".equals(store.jobStatusLabel(j.status));
        Store.Location l = j.location;
        o.add("postingUrl", Store.json(draft ? null : "https://" + j.company + "." + store.settings.webHost + "/careers/" + j.id));
        o.add("hiringLead", Store.json(employeeInfo(j.hiringLead)));
        o.add("collaborators", Store.json(j.collaborators.stream().map(this::employeeInfo).filter(Objects::nonNull).toList()));
        o.add("postedDate", iso(j.postedAt));
        o.add("location", l == null ? null : obj("id", l.id, "label", l.label, "address", obj("addressLine1", l.addressLine1,
                "city", l.city, "state", l.state, "zipcode", l.zipcode, "country", l.country)));
        o.add("department", obj("id", j.departmentId, "label", j.department));
        o.addProperty("newApplicantsCount", apps.stream().filter(a -> "New".equals(store.status(statusId(a)).label)).count());
        o.addProperty("activeApplicantsCount", apps.stream().filter(a -> isActive(statusId(a))).count());
        o.addProperty("totalApplicantsCount", apps.size());
        return o;
    }

    private JsonObject applicationItem(Application a) {
        Applicant p = applicantOf(a);
        Store.Status s = store.status(statusId(a));
        return obj("id", a.id, "appliedDate", iso(a.appliedAt),
                "applicant", obj("id", p.id, "firstName", p.firstName, "lastName", p.lastName),
                "job", jobSummary(jobOf(a)), "rating", rating(a), "status", obj("id", s.id, "label", s.label));
    }

    private JsonArray items(List<Application> apps) {
        JsonArray array = new JsonArray();
        apps.forEach(a -> array.add(applicationItem(a)));
        return array;
    }

    private JsonObject fileInfo(Integer fileId) {
        FileRec f = fileId == null ? null : store.file(fileId);
        return f == null ? null : obj("id", f.id, "label", f.label, "ext", f.ext, "canRenameFile", false, "canDeleteFile", false,
                "canChangeEmployeeAccess", false, "isSharedWithEmployee", false, "canPerformLocalShare", true);
    }

    private List<JsonObject> fileInfos(List<Integer> ids) {
        return ids.stream().map(this::fileInfo).filter(Objects::nonNull).toList();
    }

    private JsonObject fileData(Integer fileId, Instant created) {
        FileRec f = store.file(fileId);
        return f == null ? null : obj("id", f.id, "name", f.label, "originalFileName", Documents.filename(f),
                "size", f.invalid ? 0 : Documents.original(f).bytes().length, "dateCreated", iso(created),
                "shareWithEmployee", false, "canRenameFile", false, "canDeleteFile", false, "canChangeShareWithEmployeeFieldValue", false);
    }

    private JsonObject commentInfo(Comment c, Employee me) {
        if (c == null) {
            return null;
        }
        boolean mine = c.by == me.id;
        List<JsonObject> replies = store.comments.stream().filter(r -> Objects.equals(r.replyTo, c.id))
                .sorted(Comparator.comparing(r -> r.at)).map(r -> commentInfo(r, me)).toList();
        return obj("id", c.id, "inReplyToId", c.replyTo, "comment", c.text, "edited", c.edited, "addedByUser", employeeInfo(c.by),
                "dateAdded", iso(c.at), "replies", c.replyTo == null ? replies : null, "canDelete", mine, "canEdit", mine,
                "canReply", true, "files", fileInfos(c.files));
    }

    private JsonObject statusInfo(Event e, Application a, Employee me) {
        if (e == null) {
            Store.Status first = store.candidateStatuses.get(0);
            return obj("id", first.id, "label", first.label, "dateChanged", iso(a.appliedAt));
        }
        return obj("id", e.status, "label", store.status(e.status).label, "changedByUser", employeeInfo(e.by),
                "dateChanged", iso(e.at), "comment", commentInfo(commentOnEvent(e), me));
    }

    private JsonObject movedInfo(Event move, int appId) {
        Application other = store.application(appId);
        return obj("applicationId", appId, "movedDate", iso(move.at), "movedByUser", employeeInfo(move.by),
                "job", other == null ? null : jobSummary(jobOf(other)), "comment", move.comment);
    }

    /** One history entry, keyed the way HistoryWrapper / ApplicationCommentsWrapper read it. */
    private JsonObject historyEntry(Event e, Application a, Employee me) {
        JsonObject comment = commentInfo(commentOnEvent(e), me);
        JsonObject by = employeeInfo(e.by);
        return switch (e.type) {
            case "apply" -> obj("apply", obj("job", jobSummary(jobOf(a)), "dateChanged", iso(e.at), "isManuallyAdded", false));
            case "status" -> obj("status_change", statusInfo(e, a, me));
            case "rate" -> obj("rate", obj("rating", e.rating, "dateChanged", iso(e.at), "comment", comment, "changedByUser", by));
            case "move" -> obj("move", obj("dateChanged", iso(e.at), "changedByUser", by,
                    "movedFrom", movedInfo(e, e.fromApp), "movedTo", movedInfo(e, e.toApp)));
            case "hire" -> obj("hire", obj("dateChanged", iso(e.at), "comment", comment, "changedByUser", by));
            default -> obj(e.type, obj("email", e.email, "job", jobSummary(jobOf(a)), "dateChanged", iso(e.at),
                    "comment", comment, "changedByUser", by));
        };
    }

    private JsonObject detail(Application a, Employee me) {
        Applicant p = applicantOf(a);
        Event moveIn = store.events.stream().filter(e -> "move".equals(e.type) && e.toApp == a.id).findFirst().orElse(null);
        Event moveOut = store.events.stream().filter(e -> "move".equals(e.type) && Objects.equals(e.fromApp, a.id)).findFirst().orElse(null);
        List<JsonObject> answers = new ArrayList<>();
        for (Store.Answer q : a.answers) {
            answers.add(obj("question", obj("id", q.questionId, "label", q.question),
                    // An answer without files carries no attachments list: the app shows the answer's
                    // label only when the list is absent, and the files instead of it otherwise.
                    "answer", obj("id", a.id * 100 + q.questionId, "label", q.answer,
                            "attachments", q.files.isEmpty() ? null : fileInfos(q.files)),
                    "hasRevisions", false, "isArchived", false));
        }
        JsonObject applicant = obj("id", p.id, "firstName", p.firstName, "lastName", p.lastName, "email", p.email,
                "phoneNumber", p.phone, "linkedinUrl", p.linkedinUrl, "twitterUsername", p.twitterUsername, "websiteUrl", p.websiteUrl,
                "availableStartDate", p.availableStartDate == null ? null : iso(Store.time(p.availableStartDate, store.loadedAt)),
                "source", p.source);
        if (p.education != null) {
            applicant.add("education", obj("institution", p.education.institution,
                    "level", p.education.level == null ? null : obj("id", p.education.levelId, "label", p.education.level)));
        }
        if (p.address != null) {
            applicant.add("address", Store.json(p.address));
        }
        return obj("id", a.id, "appliedDate", iso(a.appliedAt), "rating", rating(a), "status", statusInfo(latest(a, "status"), a, me),
                "resumeFile", fileInfo(a.resume), "coverLetterFile", fileInfo(a.coverLetter),
                "movedTo", moveOut == null ? null : movedInfo(moveOut, moveOut.toApp),
                "movedFrom", moveIn == null ? null : movedInfo(moveIn, moveIn.fromApp),
                "alsoConsideredForCount", alsoConsidered(a).size(), "duplicateApplicationCount", duplicates(a).size(),
                "referredBy", a.referredBy, "desiredSalary", a.desiredSalary, "commentCount", commentsOf(a).size(),
                "emailCount", emailsOf(a).size(), "eventCount", eventsOf(a).size(), "questionsAndAnswers", answers,
                "applicationReferences", a.references, "applicant", applicant, "job", jobInfo(jobOf(a)));
    }

    // ---- jobs ----

    private Reply jobs(Call c) {
        Company company = c.session.company();
        Set<Integer> allowed = null;
        if (c.query("status_ids") != null) {
            allowed = Set.of(c.queryInt("status_ids"));
        }
        if (c.query("statusGroups") != null) {
            allowed = new LinkedHashSet<>();
            for (String code : c.query("statusGroups").split(",")) {
                allowed.addAll(group(store.jobGroups, code.trim()).statusIds);
            }
        }
        String sortBy = c.query("sortBy") == null ? "created" : c.query("sortBy");
        Comparator<Job> order = switch (sortBy) {
            case "created" -> Comparator.comparing((Job j) -> j.postedAt, Comparator.nullsFirst(Comparator.reverseOrder()));
            case "title" -> Comparator.comparing((Job j) -> j.title.toLowerCase());
            case "new_applicants" -> Comparator.comparing((Job j) -> jobInfo(j).get("newApplicantsCount").getAsInt()).reversed();
            case "status" -> Comparator.comparing((Job j) -> j.status);
            default -> throw ApiError.api(400, "Unknown sortBy: " + sortBy);
        };
        final Set<Integer> statuses = allowed;
        List<JsonObject> list = store.jobs.stream().filter(j -> j.company.equals(company.domain))
                .filter(j -> statuses == null || statuses.contains(j.status))
                .sorted(order.thenComparing(j -> j.id)).map(this::jobInfo).toList();
        return Reply.ok(Store.json(list));
    }

    private Group group(List<Group> groups, String code) {
        return groups.stream().filter(g -> g.code.equalsIgnoreCase(code)).findFirst()
                .orElseThrow(() -> ApiError.api(400, "Unknown status group: " + code));
    }

    /** A job status filter value: null or "all", a group code, or a job status id. Null means no filter. */
    private Set<Integer> jobStatusFilter(String value) {
        if (value == null || value.equalsIgnoreCase("all")) {
            return null;
        }
        if (value.matches("\\d+")) {
            int id = Integer.parseInt(value);
            if (store.jobStatuses.stream().noneMatch(s -> s.id == id)) {
                throw ApiError.api(400, "Unknown job status: " + value);
            }
            return Set.of(id);
        }
        return new LinkedHashSet<>(group(store.jobGroups, value).statusIds);
    }

    private List<JsonObject> jobStatusFilters() {
        return store.jobStatuses.stream().map(s -> obj("id", s.id, "label", s.label, "groupLabelIds", List.of(),
                "groupIds", store.jobGroups.stream().filter(g -> g.statusIds.contains(s.id)).map(g -> g.id).toList())).toList();
    }

    private List<JsonObject> candidateStatusFilters() {
        return store.candidateStatuses.stream().map(s -> obj("id", s.id, "label", s.label, "groupLabelIds", List.of(s.labelId),
                "groupIds", store.candidateGroups.stream().filter(g -> g.statusIds.contains(s.id)).map(g -> g.id).toList())).toList();
    }

    private Reply filterOptions(List<Group> groups, List<Store.Label> labels, List<JsonObject> statuses) {
        return Reply.ok(obj("statusGroups", groups.stream().map(g -> obj("id", g.id, "label", g.label, "code", g.code)).toList(),
                "statusGroupLabels", Store.json(labels), "statuses", statuses));
    }

    // ---- candidate lists ----

    private Reply applications(Call c, Job job) {
        Company company = c.session.company();
        String sortBy = c.query("sortBy") != null ? c.query("sortBy") : job == null ? "last_updated" : "created_date";
        Integer statusId = c.queryInt("applicationStatusId");
        if (statusId != null && store.status(statusId) == null) {
            throw ApiError.api(400, "Unknown application status: " + statusId);
        }
        String groupCode = c.query("applicationStatus");
        Set<Integer> groupStatuses = groupCode == null ? null : new LinkedHashSet<>(group(store.candidateGroups, groupCode).statusIds);
        Set<Integer> jobStatuses = jobStatusFilter(c.query("jobStatus"));
        int page = c.queryInt("page") == null ? 1 : c.queryInt("page");
        if (page < 1) {
            throw ApiError.api(400, "page starts at 1");
        }
        List<Application> scope = appsOf(company).filter(a -> job == null || a.job == job.id)
                .filter(a -> jobStatuses == null || jobStatuses.contains(jobOf(a).status)).toList();
        List<Application> matching = scope.stream()
                .filter(a -> statusId == null || statusId(a) == statusId)
                .filter(a -> groupStatuses == null || groupStatuses.contains(statusId(a)))
                .sorted(applicationOrder(sortBy)).toList();
        int size = store.settings.pageSize;
        int from = Math.min(matching.size(), (page - 1) * size);
        int to = Math.min(matching.size(), from + size);
        JsonObject reply = obj("applications", items(matching.subList(from, to)), "paginationComplete", to >= matching.size());
        if (!"0".equals(c.query("includeApplicationStatusCounts"))) {
            Map<String, Integer> counts = new LinkedHashMap<>();
            counts.put("currentFilterCount", matching.size());
            for (Group g : store.candidateGroups) {
                counts.put(g.code, (int) scope.stream().filter(a -> g.statusIds.contains(statusId(a))).count());
            }
            for (Store.Status s : store.candidateStatuses) {
                counts.put(String.valueOf(s.id), (int) scope.stream().filter(a -> statusId(a) == s.id).count());
            }
            reply.add("applicationStatusCounts", Store.json(counts));
        }
        return Reply.ok(reply);
    }

    private Comparator<Application> applicationOrder(String sortBy) {
        Comparator<Application> order = switch (sortBy) {
            case "last_updated" -> Comparator.comparing(this::lastUpdated).reversed();
            case "created_date" -> Comparator.comparing((Application a) -> a.appliedAt).reversed();
            case "first_name" -> Comparator.comparing((Application a) -> applicantOf(a).firstName + " " + applicantOf(a).lastName);
            case "last_name" -> Comparator.comparing((Application a) -> applicantOf(a).lastName + " " + applicantOf(a).firstName);
            case "rating" -> Comparator.comparing(this::rating, Comparator.nullsLast(Comparator.reverseOrder()));
            case "status" -> Comparator.comparing(this::statusId);
            default -> throw ApiError.api(400, "Unknown sortBy: " + sortBy);
        };
        return order.thenComparing(a -> -a.id);
    }

    /** The same applicant's applications to other jobs. */
    private List<Application> alsoConsidered(Application a) {
        return store.applications.stream().filter(o -> o.id != a.id && o.applicant == a.applicant).toList();
    }

    /** Applications from other applicant records that look like the same person (same name and phone or email). */
    private List<Application> duplicates(Application a) {
        Applicant p = applicantOf(a);
        return store.applications.stream().filter(o -> o.applicant != a.applicant).filter(o -> {
            Applicant q = applicantOf(o);
            return q.company.equals(p.company) && q.firstName.equalsIgnoreCase(p.firstName) && q.lastName.equalsIgnoreCase(p.lastName)
                    && (Objects.equals(q.phone, p.phone) || q.email.equalsIgnoreCase(p.email));
        }).toList();
    }

    // ---- candidate detail: counts, history, movement ----

    private Reply counts(Call c) {
        Application a = app(c);
        long templates = store.templates.stream().filter(t -> t.company.equals(c.session.company().domain)).count();
        return Reply.ok(obj("commentCount", commentsOf(a).size(), "emailCount", emailsOf(a).size(),
                "emailTemplateCount", templates, "eventCount", eventsOf(a).size()));
    }

    private Reply history(Call c) {
        Application a = app(c);
        return Reply.ok(Store.json(eventsOf(a).stream().map(e -> historyEntry(e, a, c.session.user())).toList()));
    }

    private Reply movement(Call c) {
        Application a = app(c);
        JsonObject detail = detail(a, c.session.user());
        return Reply.ok(obj("movedFrom", detail.get("movedFrom"), "movedTo", detail.get("movedTo")));
    }

    // ---- comments ----

    /** Top-level comments, plus rating / status / move entries that carry a comment; newest first. */
    private Reply comments(Call c) {
        Application a = app(c);
        Employee me = c.session.user();
        List<JsonObject> list = new ArrayList<>();
        List<Comment> roots = commentsOf(a).stream().filter(x -> x.replyTo == null)
                .sorted(Comparator.comparing((Comment x) -> x.at).reversed()).toList();
        for (Comment root : roots) {
            Event e = root.event == null ? null : store.events.stream().filter(x -> x.id == root.event).findFirst().orElse(null);
            list.add(e == null ? obj("comment", commentInfo(root, me)) : historyEntry(e, a, me));
        }
        return Reply.ok(Store.json(list));
    }

    private Reply createComment(Call c) {
        Application a = app(c);
        String text = c.text("comment");
        if (text == null) {
            throw ApiError.api(400, "comment is required");
        }
        String type = c.text("type") == null ? "comment" : c.text("type");
        Comment comment = new Comment();
        comment.app = a.id;
        comment.by = c.session.user().id;
        comment.text = text;
        comment.at = Instant.now();
        if (type.equals("rating") || type.equals("status")) {
            Integer eventId = c.integer(type.equals("rating") ? "ratingId" : "statusId");
            String eventType = type.equals("rating") ? "rate" : "status";
            Event e = store.events.stream().filter(x -> eventId != null && x.id == eventId && x.app == a.id && x.type.equals(eventType))
                    .findFirst().orElseThrow(() -> ApiError.api(400, "No such " + type + " change on this application"));
            Comment existing = commentOnEvent(e);
            if (existing != null) {
                existing.text = text;
                existing.edited = true;
                return Reply.json(201, new JsonObject());
            }
            comment.event = e.id;
        } else if (type.equals("comment")) {
            Integer target = c.integer("inReplyToId") != null ? c.integer("inReplyToId") : c.integer("commentId");
            if (target != null) {
                Comment parent = commentsOf(a).stream().filter(x -> x.id == target).findFirst()
                        .orElseThrow(() -> ApiError.api(400, "No such comment to reply to: " + target));
                comment.replyTo = parent.replyTo != null ? parent.replyTo : parent.id;
            }
        } else {
            throw ApiError.api(400, "Unknown comment type: " + type);
        }
        comment.id = store.newId();
        store.comments.add(comment);
        return Reply.json(201, obj("id", comment.id));
    }

    private Comment ownComment(Call c, Application a) {
        Comment comment = commentsOf(a).stream().filter(x -> x.id == c.intParam("commentId")).findFirst()
                .orElseThrow(() -> ApiError.api(404, "Comment not found"));
        if (comment.by != c.session.user().id) {
            throw ApiError.api(403, "Only the author can change this comment");
        }
        return comment;
    }

    private Reply editComment(Call c) {
        Comment comment = ownComment(c, app(c));
        String text = c.text("comment");
        if (text == null) {
            throw ApiError.api(400, "comment is required");
        }
        comment.text = text;
        comment.edited = true;
        return Reply.ok(new JsonObject());
    }

    /** Deleting the comment of a rating or status change deletes that change too (the status goes back). */
    private Reply deleteComment(Call c) {
        Comment comment = ownComment(c, app(c));
        if (comment.event != null) {
            store.events.removeIf(e -> e.id == comment.event && (e.type.equals("rate") || e.type.equals("status")));
        }
        store.comments.removeIf(x -> x.id == comment.id || Objects.equals(x.replyTo, comment.id));
        return Reply.ok(new JsonObject());
    }

    // ---- ratings and statuses ----

    private Event addEvent(Application a, String type, Employee by) {
        Event e = new Event();
        e.id = store.newId();
        e.app = a.id;
        e.type = type;
        e.by = by.id;
        e.at = Instant.now();
        store.events.add(e);
        return e;
    }

    private Reply rate(Call c) {
        Application a = app(c);
        Integer rating = c.integer("rating");
        if (rating == null || rating < 1 || rating > 5) {
            throw ApiError.api(400, "rating must be 1 to 5");
        }
        Event e = addEvent(a, "rate", c.session.user());
        e.rating = rating;
        return Reply.ok(obj("id", e.id, "type", "rating"));
    }

    /** Removes the caller's ratings; the shown rating falls back to the latest remaining one. */
    private Reply deleteRating(Call c) {
        Application a = app(c);
        int me = c.session.user().id;
        List<Integer> removed = store.events.stream().filter(e -> e.app == a.id && e.type.equals("rate") && Objects.equals(e.by, me))
                .map(e -> e.id).toList();
        store.events.removeIf(e -> removed.contains(e.id));
        store.comments.removeIf(x -> x.event != null && removed.contains(x.event));
        return Reply.ok(new JsonObject());
    }

    private Reply statusOptions(Call c) {
        app(c);
        return Reply.ok(Store.json(store.candidateGroupLabels.stream().map(l -> obj("label", l.label,
                "options", store.candidateStatuses.stream().filter(s -> s.labelId == l.id).map(s -> obj("id", s.id, "label", s.label)).toList()))
                .toList()));
    }

    private Reply changeStatus(Call c) {
        Application a = app(c);
        Integer status = c.integer("status");
        if (status == null || store.status(status) == null) {
            throw ApiError.api(400, "Unknown status: " + status);
        }
        Event e = addEvent(a, "status", c.session.user());
        e.status = status;
        if ("Hired".equals(store.status(status).label)) {
            addEvent(a, "hire", c.session.user());
        }
        return Reply.ok(obj("id", e.id, "type", "status"));
    }

    // ---- templates and emails ----

    private Template templateFor(Call c, int id) {
        return store.templates.stream().filter(t -> t.id == id && t.company.equals(c.session.company().domain)).findFirst()
                .orElseThrow(() -> ApiError.api(404, "Template not found"));
    }

    private Reply templates(Call c) {
        app(c);
        return Reply.ok(Store.json(store.templates.stream().filter(t -> t.company.equals(c.session.company().domain))
                .map(t -> obj("id", t.id, "name", t.name, "subject", t.subject)).toList()));
    }

    /** One template, with {{placeholders}} filled in for this candidate and sender. */
    private Reply template(Call c) {
        Application a = app(c);
        Template t = templateFor(c, c.intParam("templateId"));
        Applicant p = applicantOf(a);
        Employee me = c.session.user();
        Map<String, String> values = Map.of("firstName", p.firstName, "lastName", p.lastName, "jobTitle", jobOf(a).title,
                "companyName", c.session.company().name, "senderName", me.name());
        String subject = t.subject;
        String message = t.message;
        for (Map.Entry<String, String> v : values.entrySet()) {
            subject = subject.replace("{{" + v.getKey() + "}}", v.getValue());
            message = message.replace("{{" + v.getKey() + "}}", v.getValue());
        }
        List<JsonObject> files = fileInfos(t.files);
        return Reply.ok(obj("id", t.id, "name", t.name, "subject", subject, "message", message, "files", files, "attachmentFiles", files,
                "from", obj("id", me.userId, "type", "user", "firstName", me.firstName, "lastName", me.lastName),
                "to", obj("id", p.id, "type", "applicant", "firstName", p.firstName, "lastName", p.lastName)));
    }

    private Reply emails(Call c) {
        Application a = app(c);
        List<Email> list = emailsOf(a).stream().sorted(Comparator.comparing((Email m) -> m.sentAt == null ? 0 : 1)
                .thenComparing((Email m) -> m.sentAt != null ? m.sentAt : m.scheduledAt, Comparator.reverseOrder())).toList();
        Set<Integer> userIds = new LinkedHashSet<>();
        Set<Integer> applicantIds = new LinkedHashSet<>();
        List<JsonObject> result = new ArrayList<>();
        for (Email m : list) {
            for (Object[] side : new Object[][] {{m.fromType, m.from}, {m.toType, m.to}}) {
                if ("user".equals(side[0])) {
                    userIds.add((Integer) side[1]);
                } else if ("applicant".equals(side[0])) {
                    applicantIds.add((Integer) side[1]);
                }
            }
            applicantIds.addAll(m.recipients);
            boolean group = m.recipients.size() > 1;
            Instant created = m.sentAt != null ? m.sentAt : m.scheduledAt;
            result.add(obj("id", m.id, "subject", m.subject, "message", m.message, "expandedMessage", m.message,
                    "collapsedMessage", preview(m.message), "wysiwygVersion", 1, "fromId", m.from, "fromType", m.fromType,
                    "toId", m.to, "toType", m.toType, "sentTimestamp", Store.calendar(m.sentAt),
                    "attachments", m.files.stream().map(id -> fileData(id, created)).filter(Objects::nonNull).toList(),
                    "positionApplicantId", a.id, "sent", m.sentAt != null, "archived", false,
                    "mostRecentStatus", m.sentAt != null ? "sent" : "scheduled", "mostRecentStatusTimestamp", Store.calendar(created),
                    "batchId", m.batch, "type", "email", "isScheduled", m.sentAt == null, "scheduledFor", Store.calendar(m.scheduledAt),
                    "isGroup", group, "batchCount", store.emails.stream().filter(x -> x.batch == m.batch).count(),
                    "recipientIds", group ? m.recipients.stream().map(String::valueOf).toList() : null));
        }
        List<JsonObject> users = userIds.stream().map(store::user).filter(Objects::nonNull).map(e -> obj("employeeId", e.id,
                "userId", e.userId, "displayFirstName", e.firstName, "lastName", e.lastName, "email", e.email, "jobTitle", e.jobTitle)).toList();
        List<JsonObject> applicants = applicantIds.stream().map(store::applicant).filter(Objects::nonNull).map(p -> obj("applicantId", p.id,
                "displayFirstName", p.firstName, "lastName", p.lastName, "email", p.email, "phone", p.phone)).toList();
        return Reply.ok(obj("totalCount", result.size(), "result", result, "people", obj("users", users, "applicants", applicants)));
    }

    private static String preview(String html) {
        String text = html.replaceAll("<[^>]*>", " ").replace("&nbsp;", " ").replaceAll("\\s+", " ").trim();
        return text.length() > 120 ? text.substring(0, 117) + "..." : text;
    }

    private Reply sendEmail(Call c) {
        Application a = app(c);
        Applicant p = applicantOf(a);
        String subject = c.text("subject");
        String message = c.text("message");
        if (subject == null || message == null) {
            throw ApiError.api(400, "subject and message are required");
        }
        if (p.email == null) {
            throw ApiError.api(400, "The candidate has no email address");
        }
        Email m = new Email();
        JsonElement ids = c.body().get("fileIds");
        if (ids != null && ids.isJsonArray()) {
            for (JsonElement id : ids.getAsJsonArray()) {
                FileRec f = store.file(id.getAsInt());
                if (f == null || !f.company.equals(c.session.company().domain)) {
                    throw ApiError.api(400, "Unknown attachment: " + id);
                }
                m.files.add(f.id);
            }
        }
        String when = c.text("scheduledDateTime");
        Instant at = when == null ? null : Store.parseTime(when);
        m.id = store.newId();
        m.batch = store.newId();
        m.app = a.id;
        m.subject = subject;
        m.message = message;
        m.fromType = "user";
        m.from = c.session.user().userId;
        m.toType = "applicant";
        m.to = p.id;
        m.recipients.add(p.id);
        if (at != null && at.isAfter(Instant.now())) {
            m.scheduledAt = at;
        } else {
            m.sentAt = Instant.now();
        }
        store.emails.add(m);
        System.out.println("[stubserver] email \"" + subject + "\" to " + p.email
                + (m.sentAt == null ? " scheduled for " + m.scheduledAt : " sent") + " (batch " + m.batch + ")");
        return Reply.json(201, new JsonObject());
    }

    /** The still-scheduled emails of a batch in the caller's company; 404 or 409 otherwise. */
    private List<Email> scheduledBatch(Call c) {
        int batch = c.intParam("batchId");
        sendDueEmails();
        List<Email> list = store.emails.stream().filter(m -> m.batch == batch)
                .filter(m -> jobOf(store.application(m.app)).company.equals(c.session.company().domain)).toList();
        if (list.isEmpty()) {
            throw ApiError.api(404, "Email batch not found");
        }
        if (list.stream().anyMatch(m -> m.cancelled || m.sentAt != null)) {
            throw ApiError.api(409, "This email was already sent or cancelled");
        }
        return list;
    }

    private Reply reschedule(Call c) {
        List<Email> batch = scheduledBatch(c);
        String when = c.text("scheduledDateTime");
        Instant at = when == null ? null : Store.parseTime(when);
        boolean now = at == null || !at.isAfter(Instant.now());
        for (Email m : batch) {
            if (now) {
                m.sentAt = Instant.now();
            } else {
                m.scheduledAt = at;
            }
        }
        System.out.println("[stubserver] email batch " + c.param("batchId") + (now ? " sent now" : " rescheduled for " + at));
        return Reply.ok(obj("result", now ? "sent" : "rescheduled"));
    }

    private Reply cancel(Call c) {
        scheduledBatch(c).forEach(m -> m.cancelled = true);
        System.out.println("[stubserver] email batch " + c.param("batchId") + " cancelled");
        return Reply.ok(obj("result", "cancelled"));
    }

    // ---- files ----

    /** A file the application links to (resume, cover letter, answers, comments, emails) or a company template file. */
    private FileRec linkedFile(Call c) {
        Application a = app(c);
        int id = c.intParam("fileId");
        Stream<Integer> linked = Stream.of(
                Stream.of(a.resume, a.coverLetter),
                a.answers.stream().flatMap(q -> q.files.stream()),
                commentsOf(a).stream().flatMap(x -> x.files.stream()),
                store.emails.stream().filter(m -> m.app == a.id).flatMap(m -> m.files.stream()),
                store.templates.stream().filter(t -> t.company.equals(c.session.company().domain)).flatMap(t -> t.files.stream()))
                .flatMap(s -> s);
        if (linked.noneMatch(f -> f != null && f == id)) {
            throw ApiError.api(404, "File not found");
        }
        return store.file(id);
    }

    /** "isPending" for the first polls of a slow file, "invalidFile" for an unreadable one, else "isReady". */
    private Reply fileStatus(Call c) {
        FileRec f = linkedFile(c);
        String status;
        if (f.invalid) {
            status = "invalidFile";
        } else if (f.polls < f.pending) {
            f.polls++;
            status = "isPending";
        } else {
            status = "isReady";
        }
        return Reply.ok(obj("id", f.id, "status", status, "dateUploaded", iso(app(c).appliedAt)));
    }

    private Reply fileContent(Call c, boolean preview) {
        FileRec f = linkedFile(c);
        if (f.invalid) {
            throw ApiError.api(422, "This file cannot be read");
        }
        if (f.polls < f.pending) {
            throw ApiError.api(409, "The file is still being processed");
        }
        Documents.Content content = preview ? Documents.preview(f) : Documents.original(f);
        return Reply.file(content.type(), content.bytes(), content.filename());
    }

    // ---- search and recently viewed ----

    private Reply search(Call c) {
        Company company = c.session.company();
        String text = c.param("text").trim().toLowerCase();
        if (text.isEmpty()) {
            throw ApiError.api(400, "Search text is required");
        }
        String groupCode = c.query("applicationStatus");
        Set<Integer> statuses = groupCode == null || groupCode.equalsIgnoreCase("all") ? null
                : new LinkedHashSet<>(group(store.candidateGroups, groupCode).statusIds);
        Set<Integer> jobStatuses = jobStatusFilter(c.query("jobStatus"));
        List<Application> apps = appsOf(company)
                .filter(a -> {
                    Applicant p = applicantOf(a);
                    return (p.name() + " " + p.email + " " + jobOf(a).title).toLowerCase().contains(text);
                })
                .filter(a -> statuses == null || statuses.contains(statusId(a)))
                .filter(a -> jobStatuses == null || jobStatuses.contains(jobOf(a).status))
                .sorted(applicationOrder("last_updated")).limit(50).toList();
        List<JsonObject> jobs = store.jobs.stream().filter(j -> j.company.equals(company.domain))
                .filter(j -> (j.title + " " + j.department + " " + (j.location == null ? "" : j.location.label)).toLowerCase().contains(text))
                .filter(j -> jobStatuses == null || jobStatuses.contains(j.status))
                .sorted(Comparator.comparing(j -> j.title)).map(this::jobInfo).toList();
        return Reply.ok(obj("paginationComplete", true, "applications", items(apps), "jobs", jobs));
    }

    private Reply recentlyViewed(Call c) {
        Company company = c.session.company();
        List<JsonObject> list = new ArrayList<>();
        for (String key : c.session.user().recentlyViewed) {
            String[] parts = key.split(":");
            int id = Integer.parseInt(parts[1]);
            if (parts[0].equals("job")) {
                Job j = store.job(id, company);
                if (j != null) {
                    list.add(obj("job", jobInfo(j)));
                }
            } else {
                Application a = store.application(id);
                if (a != null && jobOf(a).company.equals(company.domain)) {
                    list.add(obj("application", applicationItem(a)));
                }
            }
        }
        return Reply.ok(Store.json(list));
    }

    private Reply markViewed(Call c) {
        Integer id = c.queryInt("id");
        String type = c.query("type");
        if (id == null || !("job".equals(type) || "application".equals(type))) {
            throw ApiError.api(400, "id and type (job or application) are required");
        }
        boolean exists = type.equals("job") ? store.job(id, c.session.company()) != null
                : store.application(id) != null && jobOf(store.application(id)).company.equals(c.session.company().domain);
        if (!exists) {
            throw ApiError.api(404, type + " " + id + " not found");
        }
        String key = type + ":" + id;
        var recent = c.session.user().recentlyViewed;
        recent.remove(key);
        recent.addFirst(key);
        while (recent.size() > RECENT_LIMIT) {
            recent.removeLast();
        }
        return Reply.ok(new JsonObject());
    }
}
