/*
 * Part of the stand-in for the app's backend server (see StubServer): the sign-in endpoints.
 */
package stubserver;

import static stubserver.Store.obj;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import stubserver.Store.Company;
import stubserver.Store.Employee;
import stubserver.Store.Grant;
import stubserver.StubServer.ApiError;
import stubserver.StubServer.Call;
import stubserver.StubServer.Reply;

/** Login methods, password / MFA / SSO / refresh grants, password reset, and the start-up calls. */
final class AuthApi {
    private static final String API = StubServer.API;
    private static final String PRE = StubServer.PRELOGIN;
    private static final DateTimeFormatter LINK_EXPIRY = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxxx").withZone(ZoneOffset.UTC);

    private final Store store;

    AuthApi(Store store) {
        this.store = store;
    }

    void register(StubServer server) {
        server.route("POST", PRE + "authentication/get_login_methods", false, this::loginMethods);
        server.route("POST", PRE + "authentication/app_token", false, this::appToken);
        server.route("POST", PRE + "authentication/reset_password", false, this::resetPassword);
        server.route("POST", PRE + "multi_factor_authentication/sms", false, this::sendSms);
        server.route("PUT", PRE + "multi_factor_authentication/sms", false, this::setSmsPhone);
        server.route("GET", PRE + "authentication/start_google_login", false, call -> startSso(call, null, "Google"));
        server.route("GET", PRE + "authentication/start_microsoft_login", false, call -> startSso(call, null, "Microsoft"));
        server.route("GET", "/{domain}/authorize.php", false, call -> startSso(call, call.param("domain"), "company SSO"));
        server.route("POST", "/{domain}/token.php", false, this::oauth);
        server.route("POST", API + "v1/authentication/change_password", false, this::changePassword);
        server.route("GET", API + "v1/authorization/authorized", true, this::authorized);
        server.route("POST", API + "v1_1/authorization/logout", true, this::logout);
        server.route("POST", API + "v1_2/registerDevice", true, this::registerDevice);
        server.route("GET", API + "v1_2/meta/configuration", true, this::companyFeatures);
        server.route("GET", API + "v1/employees/features", true, this::employeeFeatures);
    }

    // ---- login methods ----

    /** By domain, or by email: 404 unknown, 204 when the email is in several companies. */
    private Reply loginMethods(Call call) {
        String domain = call.text("domain");
        String username = call.text("username");
        Company company;
        if (domain != null) {
            company = store.company(domain);
        } else if (username != null) {
            List<Employee> users = store.usersByEmail(username);
            if (users.size() > 1) {
                return Reply.empty(204);
            }
            company = users.isEmpty() ? null : store.company(users.get(0).company);
        } else {
            throw ApiError.api(400, "domain or username is required");
        }
        if (company == null) {
            throw ApiError.api(404, "No company found");
        }
        return Reply.ok(obj("sso_type", company.ssoType, "password", company.allowPasswordLogin,
                "companyColors", company.colors, "mobileQrLogin", company.allowQrLogin));
    }

    // ---- app_token: password, mfa and authorization_code grants ----

    private Reply appToken(Call call) {
        String grantType = call.text("grant_type");
        if ("password".equals(grantType)) {
            return passwordGrant(call);
        } else if ("mfa".equals(grantType)) {
            return mfaGrant(call);
        } else if ("authorization_code".equals(grantType)) {
            return codeGrant(call);
        }
        throw ApiError.oauth(400, "unsupported_grant_type", "Unsupported grant_type: " + grantType);
    }

    private Reply passwordGrant(Call call) {
        String username = call.text("username");
        String password = call.text("password");
        String domain = call.text("domain");
        if (username == null || password == null) {
            throw ApiError.oauth(400, "invalid_request", "username and password are required");
        }
        List<Employee> users = store.usersByEmail(username).stream()
                .filter(e -> domain == null || e.company.equalsIgnoreCase(domain)).toList();
        if (users.size() > 1) {
            throw ApiError.oauth(400, "invalid_grant", "This email belongs to several companies; enter the company domain");
        }
        Employee user = users.isEmpty() ? null : users.get(0);
        if (user == null || user.hash == null) {
            throw ApiError.oauth(400, "invalid_grant", "Invalid username or password");
        }
        Company company = store.company(user.company);
        if (!company.allowPasswordLogin) {
            throw ApiError.oauth(400, "invalid_grant", "Password login is turned off for this company");
        }
        Instant now = Instant.now();
        if (user.lockedUntil != null && user.lockedUntil.isAfter(now)) {
            throw ApiError.oauth(429, "account_locked", "Too many failed attempts; try again later");
        }
        if (!store.checkPassword(user, password)) {
            user.failures++;
            if (user.failures >= store.settings.maxPasswordFailures) {
                user.failures = 0;
                user.lockedUntil = now.plus(store.settings.lockMinutes, ChronoUnit.MINUTES);
                System.out.println("[stubserver] " + user.email + " locked for " + store.settings.lockMinutes + " minutes");
                throw ApiError.oauth(429, "account_locked", "Too many failed attempts; try again later");
            }
            throw ApiError.oauth(400, "invalid_grant", "Invalid username or password");
        }
        user.failures = 0;
        if (user.mfa) {
            throw mfaChallenge(user, company);
        }
        return Reply.ok(store.issueTokens(user, company));
    }

    /** 401 "mfa_required" (phone on file) or "mfa_not_setup", with an assertion token and the SMS channel. */
    private ApiError mfaChallenge(Employee user, Company company) {
        Store.MfaPending pending = new Store.MfaPending();
        pending.assertion = store.token(24);
        pending.user = user;
        pending.company = company;
        pending.expires = Instant.now().plusSeconds(store.settings.mfaSeconds);
        store.mfaPending.put(pending.assertion, pending);
        boolean hasPhone = user.phone != null;
        JsonObject sms = obj("isEnabled", true, "isPreferred", true, "title", "Text message",
                "description", hasPhone ? "Send a code to " + masked(user.phone) : "Add a mobile number to receive codes",
                "phone", hasPhone ? masked(user.phone) : null, "type", "sms", "countries", store.countries);
        JsonObject body = ApiError.oauthBody(hasPhone ? "mfa_required" : "mfa_not_setup",
                hasPhone ? "A verification code is required" : "Multi-factor authentication must be set up");
        body.addProperty("mfa_token", pending.assertion);
        JsonArray channels = new JsonArray();
        channels.add(sms);
        body.add("mfaChannels", channels);
        return new ApiError(401, body);
    }

    private static String masked(String phone) {
        String digits = phone.replaceAll("\\D", "");
        return "***-***-" + digits.substring(Math.max(0, digits.length() - 4));
    }

    private Store.MfaPending pending(Call call) {
        Store.MfaPending pending = store.mfaPending.get(String.valueOf(call.text("assertion")));
        if (pending == null || pending.expires.isBefore(Instant.now())) {
            throw ApiError.oauth(401, "invalid_token", "The verification session expired; sign in again");
        }
        return pending;
    }

    private Reply mfaGrant(Call call) {
        Store.MfaPending pending = pending(call);
        String code = call.text("mfaCode");
        if (pending.code == null || code == null || !pending.code.equals(code.trim())) {
            pending.attempts++;
            if (pending.attempts >= store.settings.maxPasswordFailures) {
                store.mfaPending.remove(pending.assertion);
                throw ApiError.oauth(429, "account_locked", "Too many wrong codes; sign in again later");
            }
            throw ApiError.oauth(400, "invalid_grant", "The code is not correct");
        }
        store.mfaPending.remove(pending.assertion);
        return Reply.ok(store.issueTokens(pending.user, pending.company));
    }

    /** POST sms: sends (prints) a new code to the phone on file. */
    private Reply sendSms(Call call) {
        Store.MfaPending pending = pending(call);
        if (pending.user.phone == null) {
            throw ApiError.oauth(400, "mfa_not_setup", "No phone number is set up");
        }
        return Reply.ok(obj("sent", true, "phone", masked(sendCode(pending))));
    }

    /** PUT sms: sets the phone number, then sends a code to it. */
    private Reply setSmsPhone(Call call) {
        Store.MfaPending pending = pending(call);
        String phone = call.text("phone");
        String digits = phone == null ? "" : phone.replaceAll("[\\s()+-]", "");
        if (!digits.matches("\\d{7,15}")) {
            throw ApiError.api(400, "Phone number must have 7 to 15 digits");
        }
        String countryId = call.text("countryId");
        if (countryId != null && store.countries.stream().noneMatch(c -> c.value.equals(countryId))) {
            throw ApiError.api(400, "Unknown country: " + countryId);
        }
        pending.user.phone = digits;
        pending.user.countryId = countryId;
        return Reply.ok(obj("sent", true, "phone", masked(sendCode(pending))));
    }

    private String sendCode(Store.MfaPending pending) {
        pending.code = store.digits(6);
        pending.attempts = 0;
        pending.expires = Instant.now().plusSeconds(store.settings.mfaSeconds);
        System.out.println("[stubserver] MFA SMS code for " + pending.user.email + " (phone " + pending.user.phone + "): " + pending.code);
        return pending.user.phone;
    }

    // ---- SSO stand-in ----

    /** Skips the identity provider: picks the user, issues a one-time code and redirects back to the app. */
    private Reply startSso(Call call, String pathDomain, String provider) {
        if (!"code".equals(call.query("response_type"))) {
            throw ApiError.api(400, "response_type must be code");
        }
        String redirectUri = call.query("redirect_uri");
        if (redirectUri == null) {
            throw ApiError.api(400, "redirect_uri is required");
        }
        String username = call.query("username");
        String domain = pathDomain != null ? pathDomain : call.query("domain");
        Company company = domain != null ? store.company(domain) : null;
        if (company == null && username != null) {
            List<Employee> users = store.usersByEmail(username);
            company = users.size() == 1 ? store.company(users.get(0).company) : null;
        }
        if (company == null) {
            throw ApiError.api(404, "No company found for this sign-in");
        }
        if (company.ssoType == null) {
            throw ApiError.api(400, company.domain + " does not use single sign-on");
        }
        final Company chosen = company;
        String email = username != null ? username : company.ssoUser;
        Employee user = store.usersByEmail(String.valueOf(email)).stream()
                .filter(e -> e.company.equals(chosen.domain)).findFirst().orElse(null);
        if (user == null) {
            throw ApiError.api(403, "No account for " + email + " at " + company.domain);
        }
        Store.SsoCode code = new Store.SsoCode();
        code.code = store.token(16);
        code.user = user;
        code.company = company;
        code.redirectUri = redirectUri;
        code.expires = Instant.now().plusSeconds(store.settings.ssoCodeSeconds);
        store.ssoCodes.put(code.code, code);
        System.out.println("[stubserver] " + provider + " sign-in stand-in: " + user.email + " at " + company.domain);
        String location = redirectUri + (redirectUri.contains("?") ? "&" : "?") + "code=" + code.code
                + (call.query("state") == null ? "" : "&state=" + encode(call.query("state")));
        return Reply.redirect(location);
    }

    private Reply codeGrant(Call call) {
        Store.SsoCode code = store.ssoCodes.remove(String.valueOf(call.text("code")));
        if (code == null || code.expires.isBefore(Instant.now())) {
            throw ApiError.oauth(400, "invalid_grant", "Unknown, used or expired authorization code");
        }
        if (!code.redirectUri.equals(call.text("redirect_uri"))) {
            throw ApiError.oauth(400, "invalid_grant", "redirect_uri does not match the authorization request");
        }
        return Reply.ok(store.issueTokens(code.user, code.company));
    }

    // ---- token.php: refresh grant and userInfo ----

    private Reply oauth(Call call) {
        String request = call.query("request");
        Company company = store.company(call.param("domain"));
        if (company == null) {
            throw ApiError.api(404, "Unknown company " + call.param("domain"));
        }
        if ("userInfo".equals(request)) {
            Store.Session session = store.authenticate(call.header("Authorization"), company.domain);
            Employee user = session.user();
            return Reply.ok(obj("user_id", user.userId, "employee_id", user.id, "sub", String.valueOf(user.userId),
                    "email", user.email, "name", user.name(), "company_domain", company.domain));
        }
        if (!"token".equals(request)) {
            throw ApiError.api(400, "Unknown request: " + request);
        }
        if (!"refresh_token".equals(call.text("grant_type"))) {
            throw ApiError.oauth(400, "unsupported_grant_type", "Only refresh_token is accepted here");
        }
        Grant grant = store.grants.get(String.valueOf(call.text("refresh_token")));
        if (grant == null || grant.revoked) {
            throw ApiError.oauth(401, "invalid_grant", "Unknown or revoked refresh token");
        }
        if (!grant.company.domain.equals(company.domain)) {
            throw ApiError.oauth(401, "invalid_grant", "Refresh token belongs to another company");
        }
        if (call.text("push_token") != null) {
            grant.pushToken = call.text("push_token");
        }
        return Reply.ok(store.accessFor(grant));
    }

    // ---- password reset ----

    /** Always 204; when the account exists, records a ticket and prints the emailed link. */
    private Reply resetPassword(Call call) {
        String username = call.text("username");
        String domain = call.text("domain");
        if (username == null) {
            throw ApiError.api(400, "username is required");
        }
        for (Employee user : store.usersByEmail(username)) {
            if (domain != null && !user.company.equalsIgnoreCase(domain)) {
                continue;
            }
            Store.ResetTicket ticket = new Store.ResetTicket();
            ticket.ticketId = String.valueOf(store.newId());
            ticket.secret = store.token(16);
            ticket.user = user;
            ticket.expires = Instant.now().truncatedTo(ChronoUnit.SECONDS).plus(store.settings.resetLinkHours, ChronoUnit.HOURS);
            store.resetTickets.put(ticket.ticketId, ticket);
            ticket.link = "https://" + user.company + "." + store.settings.webHost + "/change_password.php?t="
                    + ticket.ticketId + "&s=" + ticket.secret + "&e=" + encode(LINK_EXPIRY.format(ticket.expires));
            System.out.println("[stubserver] password reset email to " + user.email + ": " + ticket.link);
        }
        return Reply.empty(204);
    }

    private Reply changePassword(Call call) {
        Store.ResetTicket ticket = store.resetTickets.get(String.valueOf(call.text("ticketId")));
        if (ticket == null || !ticket.user.company.equalsIgnoreCase(call.param("domain"))
                || !ticket.secret.equals(call.text("secret"))) {
            throw ApiError.oauth(400, "invalid_ticket", "This link is not valid");
        }
        if (ticket.used || ticket.expires.isBefore(Instant.now())) {
            throw ApiError.oauth(400, "expired_ticket", "This link has expired or was already used");
        }
        String password = call.text("password");
        if (password == null || password.length() < 8 || !password.matches(".*\\d.*") || !password.matches(".*[A-Za-z].*")) {
            throw ApiError.oauth(400, "password_requirements", "Use at least 8 characters with letters and a number.");
        }
        if (store.checkPassword(ticket.user, password)) {
            throw ApiError.oauth(400, "password_reuse", "Choose a password you have not used before.");
        }
        store.setPassword(ticket.user, password);
        ticket.used = true;
        ticket.user.lockedUntil = null;
        System.out.println("[stubserver] password changed for " + ticket.user.email);
        return Reply.ok(obj("email", ticket.user.email));
    }

    // ---- after login ----

    private Reply logout(Call call) {
        Grant grant = call.session.access().grant;
        grant.revoked = true;
        store.accessTokens.values().removeIf(a -> a.grant == grant);
        return Reply.text(200, "OK");
    }

    private Reply registerDevice(Call call) {
        String token = call.text("token");
        if (token == null) {
            throw ApiError.api(400, "token is required");
        }
        Store.Device device = new Store.Device();
        device.user = call.session.user();
        device.token = token;
        device.name = call.text("name");
        device.routeId = call.text("notification_route_id");
        device.appVersion = call.text("app_version");
        device.applicationKey = call.text("applicationKey");
        if (call.body().has("features") && call.body().get("features").isJsonArray()) {
            call.body().getAsJsonArray("features").forEach(f -> device.features.add(f.getAsString()));
        }
        device.registered = Instant.now();
        store.devices.removeIf(d -> d.token.equals(token));
        store.devices.add(device);
        return Reply.text(200, "true");
    }

    /**
     * The app's start-up check of the session: the hiring app is for users with the employee
     * feature ATS_ACCESS; the others are answered 401, which the app shows as "No access".
     */
    private Reply authorized(Call call) {
        if (!call.session.user().features.contains("ATS_ACCESS")) {
            throw ApiError.api(401, "This account has no access to the hiring app");
        }
        return Reply.ok(new JsonObject());
    }

    private Reply companyFeatures(Call call) {
        Company c = call.session.company();
        List<JsonObject> list = new ArrayList<>();
        list.add(feature("COMPANY_NAME", obj("value", c.name)));
        list.add(feature("COMPANY_ID", obj("value", c.id)));
        list.add(feature("COMPANY_COLOR", obj("value", c.colors.get("base"), "light", c.colors.get("light"),
                "lighter", c.colors.get("lighter"), "lightest", c.colors.get("lightest"))));
        list.add(feature("MOBILE_APP_ENABLED", obj("enabled", true)));
        list.add(feature("RELEASE_LEVEL", obj("value", c.releaseLevel)));
        list.add(feature("COMPANY_DATE_FORMAT", obj("value", c.dateFormat)));
        list.add(feature("COMPANY_CURRENCY_CODE", obj("value", c.currency)));
        list.add(feature("COMPANY_COUNTRY", obj("value", c.countryId, "label", c.countryLabel)));
        list.add(feature("COMPANY_FEATURE", obj("value", "ATS", "label", "Hiring", "enabled", true)));
        if (c.ssoType != null) {
            String app = switch (c.ssoType.toLowerCase()) {
                case "googlesso" -> "GOOGLE_SSO";
                case "okta" -> "OKTA";
                case "onelogin" -> "ONELOGIN";
                default -> "SAML_SSO";
            };
            list.add(feature("COMPANY_APP", obj("value", app, "label", c.ssoType, "enabled", true,
                    "allowPasswordLogin", app.equals("GOOGLE_SSO") ? c.allowPasswordLogin : null)));
        }
        return Reply.ok(Store.json(list));
    }

    private Reply employeeFeatures(Call call) {
        Employee user = call.session.user();
        List<JsonObject> list = new ArrayList<>();
        for (String name : store.employeeFeatureCatalog) {
            list.add(feature("EMPLOYEE_FEATURE", obj("value", name, "label", name, "enabled", user.features.contains(name))));
        }
        return Reply.ok(Store.json(list));
    }

    private static JsonObject feature(String type, JsonObject config) {
        return obj("type", type, "config", config);
    }

    private static String encode(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }
}
