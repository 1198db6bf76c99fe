/*
 * Part of the stand-in for the app's backend server (see StubServer): its data, from seed.json.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Deque;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Seed data (read with Gson into the classes below) plus the state built up while running. */
final class Store {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final String SEED_RESOURCE = "/stubserver/seed.json";
    private static final Path SEED_FILE = Path.of("stubs", "stubserver", "seed.json");
    private static final Pattern RELATIVE = Pattern.compile("([+-])(\\d+)([dhm])");
    private static final DateTimeFormatter CALENDAR = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZoneOffset.UTC);

    // ---- seed ----
    Settings settings;
    List<Country> countries;
    List<String> employeeFeatureCatalog;
    List<Status> candidateStatuses;
    List<Label> candidateGroupLabels;
    List<Group> candidateGroups;
    List<Label> jobStatuses;
    List<Group> jobGroups;
    List<SortOption> applicationSorts;
    List<SortOption> jobSorts;
    List<Company> companies;
    List<Employee> employees;
    List<Job> jobs;
    List<Applicant> applicants;
    List<Application> applications;
    List<FileRec> files;
    List<Event> events;
    List<Event> moves;
    List<Comment> comments;
    List<Email> emails;
    List<Template> templates;

    // ---- runtime ----
    final transient SecureRandom random = new SecureRandom();
    final transient Map<String, Grant> grants = new HashMap<>();
    final transient Map<String, Access> accessTokens = new HashMap<>();
    final transient Map<String, MfaPending> mfaPending = new HashMap<>();
    final transient Map<String, SsoCode> ssoCodes = new HashMap<>();
    final transient Map<String, ResetTicket> resetTickets = new HashMap<>();
    final transient List<Device> devices = new ArrayList<>();
    transient Instant loadedAt;
    private transient int nextId;

    static final class Settings {
        int accessTokenSeconds, pageSize, mfaSeconds, ssoCodeSeconds, resetLinkHours, maxPasswordFailures, lockMinutes;
        String webHost;
    }

    static final class Country {
        String text, value;
    }

    static final class Status {
        int id, labelId;
        String label;
    }

    static final class Label {
        int id;
        String label;
    }

    static final class Group {
        int id;
        String code, label;
        List<Integer> statusIds;
    }

    static final class SortOption {
        String id, value;
    }

    static final class Company {
        String domain, name, id, ssoType, ssoUser, currency, countryId, countryLabel, dateFormat, releaseLevel;
        boolean allowPasswordLogin, allowQrLogin;
        Map<String, String> colors;
    }

    static final class Employee {
        int id, userId;
        String company, firstName, lastName, jobTitle, email, password, phone, countryId, qrToken;
        boolean mfa;
        List<String> features = new ArrayList<>();
        List<String> recent = new ArrayList<>();
        transient byte[] salt;
        transient String hash;
        transient int failures;
        transient Instant lockedUntil;
        transient Deque<String> recentlyViewed;

        String name() {
            return firstName + " " + lastName;
        }
    }

    static final class Location {
        int id;
        String label, addressLine1, city, state, zipcode, country;
    }

    static final class Job {
        int id, status, departmentId;
        String company, title, department, posted;
        Location location;
        Integer hiringLead;
        List<Integer> collaborators = new ArrayList<>();
        transient Instant postedAt;
    }

    static final class Address {
        String addressLine1, addressLine2, city, state, zipcode, country;
    }

    static final class Education {
        String institution, level;
        Integer levelId;
    }

    static final class Applicant {
        int id;
        String company, firstName, lastName, email, phone, linkedinUrl, twitterUsername, websiteUrl, availableStartDate, source;
        Address address;
        Education education;

        String name() {
            return firstName + " " + lastName;
        }
    }

    static final class Answer {
        int questionId;
        String question, answer;
        List<Integer> files = new ArrayList<>();
    }

    static final class Application {
        int id, job, applicant;
        String applied, referredBy, desiredSalary, references;
        Integer resume, coverLetter;
        List<Answer> answers = new ArrayList<>();
        transient Instant appliedAt;
    }

    static final class FileRec {
        int id, pending;
        String company, label, ext, text;
        /** A PDF protected by this password (Documents.Encryption). */
        String password;
        boolean invalid;
        transient int polls;
        transient byte[] original, preview;
    }

    /** A history entry: apply, status, rate, move, hire or an offer step. */
    static final class Event {
        int id, app;
        String type, date, email, comment;
        Integer by, status, rating, fromApp, toApp;
        transient Instant at;
    }

    static final class Comment {
        int id, app, by;
        Integer replyTo, event;
        String text, date;
        boolean edited;
        List<Integer> files = new ArrayList<>();
        transient Instant at;
    }

    static final class Email {
        int id, app, batch, from, to;
        String subject, message, fromType, toType, sent, scheduled;
        List<Integer> files = new ArrayList<>();
        List<Integer> recipients = new ArrayList<>();
        transient Instant sentAt, scheduledAt;
        transient boolean cancelled;
    }

    static final class Template {
        int id;
        String company, name, subject, message;
        List<Integer> files = new ArrayList<>();
    }

    /** A refresh token and what it grants. */
    static final class Grant {
        String refreshToken, pushToken;
        Employee user;
        Company company;
        boolean revoked;
    }

    static final class Access {
        String token;
        Grant grant;
        Instant expires;
    }

    /** The caller of an authenticated API request. */
    record Session(Employee user, Company company, Access access) {
    }

    static final class MfaPending {
        String assertion, code;
        Employee user;
        Company company;
        Instant expires;
        int attempts;
    }

    static final class SsoCode {
        String code, redirectUri;
        Employee user;
        Company company;
        Instant expires;
    }

    static final class ResetTicket {
        String ticketId, secret, link;
        Employee user;
        Instant expires;
        boolean used;
    }

    static final class Device {
        Employee user;
        String name, token, routeId, appVersion, applicationKey;
        List<String> features = new ArrayList<>();
        Instant registered;
    }

    private Store() {
    }

    // ---- loading ----

    static Store load() throws IOException {
        String text;
        try (InputStream in = Store.class.getResourceAsStream(SEED_RESOURCE)) {
            text = in != null ? new String(in.readAllBytes(), StandardCharsets.UTF_8) : Files.readString(SEED_FILE);
        }
        Store store = GSON.fromJson(text, Store.class);
        store.init();
        return store;
    }

    private void init() {
        Instant now = Instant.now();
        loadedAt = now;
        for (Employee e : employees) {
            if (e.password != null) {
                setPassword(e, e.password);
                e.password = null;
            }
            e.recentlyViewed = new ArrayDeque<>(e.recent);
            if (e.qrToken != null) {
                Grant grant = new Grant();
                grant.refreshToken = e.qrToken;
                grant.user = e;
                grant.company = company(e.company);
                grants.put(grant.refreshToken, grant);
            }
        }
        jobs.forEach(j -> j.postedAt = j.posted == null ? null : time(j.posted, now));
        applications.forEach(a -> a.appliedAt = time(a.applied, now));
        events.forEach(e -> e.at = time(e.date, now));
        for (Event move : moves) {
            move.type = "move";
            move.app = move.toApp;
            move.at = time(move.date, now);
            events.add(move);
        }
        for (Application a : applications) {
            Event apply = new Event();
            apply.id = 0;
            apply.app = a.id;
            apply.type = "apply";
            apply.at = a.appliedAt;
            events.add(apply);
        }
        comments.forEach(c -> c.at = time(c.date, now));
        for (Email e : emails) {
            e.sentAt = e.sent == null ? null : time(e.sent, now);
            e.scheduledAt = e.scheduled == null ? null : time(e.scheduled, now);
        }
        nextId = 1000;
        for (Collection<?> list : List.of(events, comments, emails, files)) {
            for (Object o : list) {
                nextId = Math.max(nextId, idOf(o) + 1);
            }
        }
        for (Email e : emails) {
            nextId = Math.max(nextId, e.batch + 1);
        }
        events.stream().filter(e -> e.id == 0).forEach(e -> e.id = newId());
    }

    private static int idOf(Object o) {
        if (o instanceof Event e) {
            return e.id;
        } else if (o instanceof Comment c) {
            return c.id;
        } else if (o instanceof Email m) {
            return m.id;
        }
        return ((FileRec) o).id;
    }

    void printStartInfo(String url) {
        System.out.println("[stubserver] listening on " + url);
        for (Company c : companies) {
            System.out.println("[stubserver] company " + c.domain + " (" + c.name + "): sso=" + c.ssoType
                    + " password=" + c.allowPasswordLogin + " qr=" + c.allowQrLogin);
        }
        for (Grant g : grants.values()) {
            System.out.println("[stubserver] QR login for " + g.user.email + " (" + g.company.domain + "): refresh token "
                    + g.refreshToken + " ; scan link https://" + g.company.domain + "." + settings.webHost
                    + "/qr_code_login?aToken=" + g.refreshToken);
        }
    }

    // ---- ids, tokens, passwords, time ----

    int newId() {
        return nextId++;
    }

    String token(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return HexFormat.of().formatHex(b);
    }

    String digits(int count) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }

    void setPassword(Employee e, String password) {
        e.salt = new byte[16];
        random.nextBytes(e.salt);
        e.hash = hash(e.salt, password);
    }

    boolean checkPassword(Employee e, String password) {
        return e.hash != null && password != null && MessageDigest.isEqual(
                e.hash.getBytes(StandardCharsets.UTF_8), hash(e.salt, password).getBytes(StandardCharsets.UTF_8));
    }

    private static String hash(byte[] salt, String password) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(salt);
            return HexFormat.of().formatHex(digest.digest(password.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Seed times: "now", "now-12d+3h" (days, hours, minutes), an ISO instant or a plain date. */
    static Instant time(String text, Instant now) {
        if (text.startsWith("now")) {
            Instant t = now.truncatedTo(ChronoUnit.MINUTES);
            Matcher m = RELATIVE.matcher(text.substring(3));
            while (m.find()) {
                long amount = Long.parseLong(m.group(2)) * (m.group(1).equals("-") ? -1 : 1);
                t = t.plus(switch (m.group(3)) {
                    case "d" -> Duration.ofDays(amount);
                    case "h" -> Duration.ofHours(amount);
                    default -> Duration.ofMinutes(amount);
                });
            }
            return t;
        }
        return parseTime(text);
    }

    /** Client-sent times: ISO with offset or Z, "yyyy-MM-dd HH:mm:ss" or ISO local (UTC), a date, or epoch seconds. */
    static Instant parseTime(String text) {
        String s = text.trim();
        try {
            if (s.matches("\\d{9,11}")) {
                return Instant.ofEpochSecond(Long.parseLong(s));
            }
            if (s.length() == 10) {
                return LocalDate.parse(s).atStartOfDay().toInstant(ZoneOffset.UTC);
            }
            s = s.replace(' ', 'T');
            if (s.endsWith("Z") || s.matches(".*[+-]\\d{2}:?\\d{2}$")) {
                return OffsetDateTime.parse(s.matches(".*[+-]\\d{4}$") ? s.substring(0, s.length() - 2) + ":" + s.substring(s.length() - 2) : s).toInstant();
            }
            return LocalDateTime.parse(s).toInstant(ZoneOffset.UTC);
        } catch (RuntimeException e) {
            throw StubServer.ApiError.api(400, "Unreadable date: " + text);
        }
    }

    /** For the app's java.util.Date fields (Gson's default adapter reads ISO 8601). */
    static JsonElement iso(Instant t) {
        return t == null ? JsonNull.INSTANCE : new JsonPrimitive(DateTimeFormatter.ISO_INSTANT.format(t.truncatedTo(ChronoUnit.SECONDS)));
    }

    /** For the app's Calendar fields (GsonUtil reads 19-character "yyyy-MM-dd HH:mm:ss" as UTC). */
    static JsonElement calendar(Instant t) {
        return t == null ? JsonNull.INSTANCE : new JsonPrimitive(CALENDAR.format(t));
    }

    // ---- JSON building ----

    /** A JSON object from key/value pairs; null values are left out. */
    static JsonObject obj(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            Object value = keyValues[i + 1];
            if (value != null) {
                o.add((String) keyValues[i], json(value));
            }
        }
        return o;
    }

    static JsonElement json(Object value) {
        if (value == null) {
            return JsonNull.INSTANCE;
        } else if (value instanceof JsonElement e) {
            return e;
        } else if (value instanceof String s) {
            return new JsonPrimitive(s);
        } else if (value instanceof Number n) {
            return new JsonPrimitive(n);
        } else if (value instanceof Boolean b) {
            return new JsonPrimitive(b);
        } else if (value instanceof Collection<?> c) {
            JsonArray a = new JsonArray();
            c.forEach(item -> a.add(json(item)));
            return a;
        }
        return GSON.toJsonTree(value);
    }

    // ---- lookups ----

    Company company(String domain) {
        return companies.stream().filter(c -> c.domain.equalsIgnoreCase(domain == null ? "" : domain)).findFirst().orElse(null);
    }

    Employee employee(Integer id) {
        return id == null ? null : employees.stream().filter(e -> e.id == id).findFirst().orElse(null);
    }

    Employee user(int userId) {
        return employees.stream().filter(e -> e.userId == userId).findFirst().orElse(null);
    }

    List<Employee> usersByEmail(String email) {
        return employees.stream().filter(e -> e.email != null && e.email.equalsIgnoreCase(email)).toList();
    }

    Job job(int id, Company company) {
        return jobs.stream().filter(j -> j.id == id && j.company.equals(company.domain)).findFirst().orElse(null);
    }

    Applicant applicant(int id) {
        return applicants.stream().filter(a -> a.id == id).findFirst().orElse(null);
    }

    Application application(int id) {
        return applications.stream().filter(a -> a.id == id).findFirst().orElse(null);
    }

    FileRec file(int id) {
        return files.stream().filter(f -> f.id == id).findFirst().orElse(null);
    }

    Status status(int id) {
        return candidateStatuses.stream().filter(s -> s.id == id).findFirst().orElse(null);
    }

    String jobStatusLabel(int id) {
        return jobStatuses.stream().filter(s -> s.id == id).map(s -> s.label).findFirst().orElse("Unknown");
    }

    // ---- tokens ----

    /** Issues a new refresh token and access token; answers the OAuth token body the app reads. */
    JsonObject issueTokens(Employee user, Company company) {
        Grant grant = new Grant();
        grant.refreshToken = token(32);
        grant.user = user;
        grant.company = company;
        grants.put(grant.refreshToken, grant);
        return accessFor(grant);
    }

    JsonObject accessFor(Grant grant) {
        Access access = new Access();
        access.token = token(32);
        access.grant = grant;
        access.expires = Instant.now().plusSeconds(settings.accessTokenSeconds);
        accessTokens.put(access.token, access);
        return obj("access_token", access.token, "token_type", "Bearer", "expires_in", settings.accessTokenSeconds,
                "refresh_token", grant.refreshToken, "scope", "openid private.mobile offline_access employee_id user_id",
                "companyDomain", grant.company.domain);
    }

    /** Checks "Bearer ..." against live access tokens and the company in the URL; 401 otherwise. */
    Session authenticate(String header, String domain) {
        if (header == null || !header.regionMatches(true, 0, "Bearer ", 0, 7)) {
            throw StubServer.ApiError.oauth(401, "invalid_token", "Missing bearer token");
        }
        Access access = accessTokens.get(header.substring(7).trim());
        if (access == null || access.grant.revoked) {
            throw StubServer.ApiError.oauth(401, "invalid_token", "Unknown or revoked access token");
        }
        if (access.expires.isBefore(Instant.now())) {
            accessTokens.remove(access.token);
            throw StubServer.ApiError.oauth(401, "invalid_token", "Access token expired");
        }
        if (domain != null && !access.grant.company.domain.equalsIgnoreCase(domain)) {
            throw StubServer.ApiError.oauth(401, "invalid_token", "Token was issued for another company");
        }
        return new Session(access.grant.user, access.grant.company, access);
    }
}
