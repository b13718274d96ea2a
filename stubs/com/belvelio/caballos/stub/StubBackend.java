// Stand-in for the app's REST backend, which cannot be had here: a small in-memory HTTP server on
// 127.0.0.1 that implements the routes the app calls (register, login, logout, horses, reservations,
// availability) with the same JSON envelope. Nothing is canned: every answer is computed from the
// requests this server has received since it started.
package com.belvelio.caballos.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.format.ResolverStyle;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * startOnce builds one instance, serves it on an ephemeral port and writes its base URL to the
 * caballos.api.url property that RetrofitClient reads, so it must run before ServiceLocator builds
 * the API service. Each exchange goes through handle, which runs route under the instance lock and
 * wraps the Reply in the success, message, data and errors envelope. route checks path, then
 * method, and then the Bearer token for every route except register and login. Validation failures
 * become 422 replies with per-field message lists, as the app's ApiResponse expects.
 */
public final class StubBackend {
    private static final BigDecimal PRICE_PER_RIDE = new BigDecimal("40.00");
    private static final BigDecimal DEPOSIT_SHARE = new BigDecimal("0.30");
    private static final int MAX_DAYS_AHEAD = 30;
    private static final List<String> SLOTS = List.of("10:00", "11:00", "12:00", "13:00");
    private static final DateTimeFormatter DATE =
            DateTimeFormatter.ofPattern("uuuu-MM-dd").withResolverStyle(ResolverStyle.STRICT);
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static String url;

    private record User(int id, String name, String email, String phone, String password) {}

    private record Horse(int id, String name, String breed, boolean sick, String observations) {}

    private record Reply(int status, String message, JsonElement data, Map<String, List<String>> errors) {}

    private static final class Reservation {
        int id, userId, horseId, paymentId;
        String date, time, comments, paymentType, reference;
        final String createdAt = Instant.now().truncatedTo(ChronoUnit.SECONDS).toString();
    }

    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<Integer, Horse> horses = new LinkedHashMap<>();
    private final Map<Integer, Reservation> reservations = new LinkedHashMap<>();
    private int nextUserId = 1, nextReservationId = 1, nextPaymentId = 1;

    private StubBackend() {
        addHorse("Relámpago", "Pura Raza Española", false, "Tranquilo, ideal para principiantes.");
        addHorse("Canela", "Hispano-Árabe", false, "Le gusta el trote largo.");
        addHorse("Tormenta", "Andaluz", true, "Cojera leve en la pata delantera izquierda.");
        addHorse("Luna", null, false, null);
        addHorse("Bravo", "Cartujano", true, "En tratamiento veterinario por un cólico.");
    }

    private void addHorse(String name, String breed, boolean sick, String observations) {
        int id = horses.size() + 1;
        horses.put(id, new Horse(id, name, breed, sick, observations));
    }

    /** Starts the server on the first call (ephemeral port) and returns its base URL ".../api/". */
    public static synchronized String startOnce() {
        if (url != null) return url;
        ThreadFactory daemons = r -> {
            Thread t = new Thread(r, "caballos-stub-backend");
            t.setDaemon(true);
            return t;
        };
        try {
            StubBackend backend = new StubBackend();
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
            server.createContext("/", backend::handle);
            server.setExecutor(Executors.newFixedThreadPool(4, daemons));
            // The dispatcher thread inherits daemon status from the thread that starts the server.
            Thread starter = daemons.newThread(server::start);
            starter.start();
            starter.join();
            url = "http://127.0.0.1:" + server.getAddress().getPort() + "/api/";
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        }
        System.setProperty("caballos.api.url", url);
        return url;
    }

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            Reply reply;
            try {
                byte[] body = ex.getRequestBody().readAllBytes();
                synchronized (this) {
                    reply = route(ex.getRequestMethod(), ex.getRequestURI().getPath(), ex.getRequestURI().getRawQuery(),
                            ex.getRequestHeaders().getFirst("Authorization"), new String(body, StandardCharsets.UTF_8));
                }
            } catch (JsonParseException e) {
                reply = fail(400, "El cuerpo de la petición no es un JSON válido.");
            } catch (RuntimeException e) {
                reply = fail(500, "Error interno del servidor.");
            }
            JsonObject envelope = new JsonObject();
            envelope.addProperty("success", reply.status < 300);
            envelope.addProperty("message", reply.message);
            envelope.add("data", reply.data);
            envelope.add("errors", reply.errors == null ? null : GSON.toJsonTree(reply.errors));
            byte[] bytes = GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(reply.status, bytes.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    private Reply route(String method, String path, String query, String auth, String body) {
        if (path.length() > 1 && path.endsWith("/")) path = path.substring(0, path.length() - 1);
        if (!path.startsWith("/api/")) return fail(404, "No encontrado.");
        String[] parts = path.substring("/api/".length()).split("/");
        if (parts.length > 2) return fail(404, "No encontrado.");
        if (parts.length == 2 && !parts[1].matches("\\d{1,9}")) return fail(404, "No encontrado.");
        Integer id = parts.length == 2 ? Integer.valueOf(parts[1]) : null;
        String key = parts[0] + (parts.length == 2 ? "/{id}" : "");
        Set<String> allowed = switch (key) {
            case "register", "login", "logout" -> Set.of("POST");
            case "horses", "horses/{id}", "availability" -> Set.of("GET");
            case "reservations" -> Set.of("GET", "POST");
            case "reservations/{id}" -> Set.of("GET", "PUT", "DELETE");
            default -> null;
        };
        if (allowed == null) return fail(404, "No encontrado.");
        if (!allowed.contains(method)) return fail(405, "Método no permitido.");
        if (key.equals("register")) return register(json(body));
        if (key.equals("login")) return login(json(body));

        String token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7).trim() : null;
        User user = token == null || !tokens.containsKey(token) ? null : users.get(tokens.get(token));
        if (user == null) return fail(401, "No autenticado.");
        Map<String, String> params = parseQuery(query);
        switch (key + " " + method) {
            case "logout POST":
                tokens.remove(token);
                return ok(200, "Sesión cerrada.", null);
            case "horses GET": {
                JsonArray list = new JsonArray();
                boolean onlyHealthy = "1".equals(params.get("healthy"));
                horses.values().stream().filter(h -> !onlyHealthy || !h.sick).forEach(h -> list.add(toJson(h)));
                return ok(200, null, list);
            }
            case "horses/{id} GET":
                return horses.containsKey(id) ? ok(200, null, toJson(horses.get(id))) : fail(404, "No encontrado.");
            case "availability GET":
                return availability(params.get("date"), params.get("time"));
            case "reservations GET": {
                JsonArray list = new JsonArray();
                reservations.values().stream().filter(r -> r.userId == user.id)
                        .sorted(Comparator.comparing((Reservation r) -> r.date).thenComparing(r -> r.time)
                                .thenComparingInt(r -> r.id))
                        .forEach(r -> list.add(toJson(r)));
                return ok(200, null, list);
            }
            case "reservations POST":
                return saveReservation(user, null, json(body));
            default: {
                Reservation r = reservations.get(id);
                if (r == null || r.userId != user.id) return fail(404, "No encontrado.");
                if (method.equals("GET")) return ok(200, null, toJson(r));
                if (method.equals("PUT")) return saveReservation(user, r, json(body));
                reservations.remove(id);
                return ok(200, "Reserva eliminada.", null);
            }
        }
    }

    private Reply register(JsonObject body) {
        Map<String, List<String>> errors = new LinkedHashMap<>();
        String name = required(errors, body, "name");
        String email = required(errors, body, "email");
        String phone = required(errors, body, "phone");
        String password = required(errors, body, "password");
        String confirmation = required(errors, body, "password_confirmation");
        if (email != null && findByEmail(email) != null) addError(errors, "email", "El correo electrónico ya está registrado.");
        if (password != null && confirmation != null && !password.equals(confirmation)) {
            addError(errors, "password_confirmation", "La confirmación de la contraseña no coincide.");
        }
        if (!errors.isEmpty()) return invalid(errors);
        User user = new User(nextUserId++, name.trim(), email.trim(), phone.trim(), password);
        users.put(user.id, user);
        return ok(201, "Usuario registrado.", authData(user));
    }

    private Reply login(JsonObject body) {
        Map<String, List<String>> errors = new LinkedHashMap<>();
        String email = required(errors, body, "email");
        String password = required(errors, body, "password");
        if (!errors.isEmpty()) return invalid(errors);
        User user = findByEmail(email);
        if (user == null || !user.password.equals(password)) return fail(401, "Credenciales incorrectas.");
        return ok(200, "Sesión iniciada.", authData(user));
    }

    private JsonObject authData(User user) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, user.id);
        JsonObject data = new JsonObject();
        data.addProperty("token", token);
        data.add("user", toJson(user));
        return data;
    }

    private User findByEmail(String email) {
        return users.values().stream().filter(u -> u.email.equalsIgnoreCase(email.trim())).findFirst().orElse(null);
    }

    private Reply availability(String date, String time) {
        Map<String, List<String>> errors = new LinkedHashMap<>();
        if (blank(date)) addError(errors, "date", "El campo date es obligatorio.");
        else if (parseDate(date) == null) addError(errors, "date", "La fecha debe tener el formato AAAA-MM-DD.");
        if (blank(time)) addError(errors, "time", "El campo time es obligatorio.");
        else if (!SLOTS.contains(time)) addError(errors, "time", "La hora debe ser una de: " + String.join(", ", SLOTS) + ".");
        if (!errors.isEmpty()) return invalid(errors);
        String day = parseDate(date).toString();
        JsonArray free = new JsonArray();
        horses.values().stream().filter(h -> !h.sick && !isTaken(h.id, day, time, null)).forEach(h -> free.add(toJson(h)));
        JsonObject data = new JsonObject();
        data.addProperty("date", day);
        data.addProperty("time", time);
        data.add("available_horses", free);
        return ok(200, null, data);
    }

    /** Creates a reservation (existing == null) or updates one; both validate the whole request. */
    private Reply saveReservation(User user, Reservation existing, JsonObject body) {
        Map<String, List<String>> errors = new LinkedHashMap<>();
        LocalDate today = LocalDate.now();
        String dateText = required(errors, body, "reservation_date");
        LocalDate date = dateText == null ? null : parseDate(dateText);
        if (dateText != null && date == null) {
            addError(errors, "reservation_date", "La fecha debe tener el formato AAAA-MM-DD.");
        } else if (date != null && date.isBefore(today)) {
            addError(errors, "reservation_date", "La fecha no puede ser anterior a hoy.");
        } else if (date != null && date.isAfter(today.plusDays(MAX_DAYS_AHEAD))) {
            addError(errors, "reservation_date", "La fecha no puede ser posterior a " + MAX_DAYS_AHEAD + " días desde hoy.");
        }
        String time = required(errors, body, "reservation_time");
        if (time != null && !SLOTS.contains(time)) {
            addError(errors, "reservation_time", "La hora debe ser una de: " + String.join(", ", SLOTS) + ".");
        }
        String horseText = required(errors, body, "horse_id");
        Horse horse = horseText == null ? null : horses.get(parseInt(horseText));
        if (horseText != null && horse == null) {
            addError(errors, "horse_id", "El caballo seleccionado no existe.");
        } else if (horse != null && horse.sick) {
            addError(errors, "horse_id", "El caballo seleccionado está enfermo y no se puede reservar.");
        } else if (horse != null && date != null && SLOTS.contains(time) && isTaken(horse.id, date.toString(), time, existing)) {
            addError(errors, "horse_id", "El caballo ya está reservado en esa fecha y hora.");
        }
        String paymentType = required(errors, body, "payment_type");
        if (paymentType != null && !paymentType.equals("deposit") && !paymentType.equals("full")) {
            addError(errors, "payment_type", "El tipo de pago debe ser deposit o full.");
        }
        if (!errors.isEmpty()) return invalid(errors);

        Reservation r = existing;
        if (r == null) {
            r = new Reservation();
            r.id = nextReservationId++;
            r.userId = user.id;
            r.paymentId = nextPaymentId++;
            reservations.put(r.id, r);
        }
        r.date = date.toString();
        r.time = time;
        r.horseId = horse.id;
        r.paymentType = paymentType;
        r.comments = string(body, "comments");
        r.reference = "SIM-" + UUID.randomUUID().toString().replace("-", "").substring(0, 12).toUpperCase(Locale.ROOT);
        return existing == null ? ok(201, "Reserva creada.", toJson(r)) : ok(200, "Reserva actualizada.", toJson(r));
    }

    private boolean isTaken(int horseId, String date, String time, Reservation ignored) {
        return reservations.values().stream()
                .anyMatch(r -> r != ignored && r.horseId == horseId && r.date.equals(date) && r.time.equals(time));
    }

    private JsonObject toJson(Reservation r) {
        boolean deposit = r.paymentType.equals("deposit");
        BigDecimal amount = deposit
                ? PRICE_PER_RIDE.multiply(DEPOSIT_SHARE).setScale(2, RoundingMode.HALF_UP) : PRICE_PER_RIDE;
        JsonObject payment = new JsonObject();
        payment.addProperty("id", r.paymentId);
        payment.addProperty("provider", "simulated");
        payment.addProperty("payment_type", r.paymentType);
        payment.addProperty("amount", money(amount));
        payment.addProperty("currency", "EUR");
        payment.addProperty("status", "completed");
        payment.addProperty("transaction_reference", r.reference);
        JsonObject o = new JsonObject();
        o.addProperty("id", r.id);
        o.addProperty("reservation_date", r.date);
        o.addProperty("reservation_time", r.time);
        o.addProperty("comments", r.comments);
        o.addProperty("payment_type", r.paymentType);
        o.addProperty("payment_status", deposit ? "partial" : "paid");
        o.addProperty("payment_amount", money(amount));
        o.addProperty("total_price", money(PRICE_PER_RIDE));
        o.addProperty("confirmation_email_sent", false);
        o.addProperty("confirmation_whatsapp_sent", false);
        o.add("horse", toJson(horses.get(r.horseId)));
        o.add("payment", payment);
        o.add("user", toJson(users.get(r.userId)));
        o.addProperty("created_at", r.createdAt);
        return o;
    }

    private static JsonObject toJson(Horse h) {
        JsonObject o = new JsonObject();
        o.addProperty("id", h.id);
        o.addProperty("name", h.name);
        o.addProperty("breed", h.breed);
        o.addProperty("is_sick", h.sick);
        o.addProperty("observations", h.observations);
        return o;
    }

    private static JsonObject toJson(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        o.addProperty("name", u.name);
        o.addProperty("email", u.email);
        o.addProperty("phone", u.phone);
        o.addProperty("role", "client");
        return o;
    }

    // --- small helpers ---------------------------------------------------------------------------

    private static Reply ok(int status, String message, JsonElement data) {
        return new Reply(status, message, data, null);
    }

    private static Reply fail(int status, String message) {
        return new Reply(status, message, null, null);
    }

    private static Reply invalid(Map<String, List<String>> errors) {
        return new Reply(422, "Hay datos no válidos.", null, errors);
    }

    /** An empty body counts as {}; anything else must be a JSON object, or JsonParseException. */
    private static JsonObject json(String body) {
        JsonElement e = JsonParser.parseString(body);
        if (e.isJsonNull()) return new JsonObject();
        if (!e.isJsonObject()) throw new JsonParseException("not a JSON object");
        return e.getAsJsonObject();
    }

    /** The field's text (numbers and booleans as written), or null when absent, null or not a primitive. */
    private static String string(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e != null && e.isJsonPrimitive() ? e.getAsString() : null;
    }

    /** Records "required" and returns null when the field is missing or blank; returns its text otherwise. */
    private static String required(Map<String, List<String>> errors, JsonObject o, String field) {
        String value = string(o, field);
        if (!blank(value)) return value;
        addError(errors, field, "El campo " + field + " es obligatorio.");
        return null;
    }

    private static void addError(Map<String, List<String>> errors, String field, String message) {
        errors.computeIfAbsent(field, f -> new ArrayList<>()).add(message);
    }

    private static boolean blank(String s) {
        return s == null || s.isBlank();
    }

    private static LocalDate parseDate(String text) {
        try {
            return LocalDate.parse(text, DATE);
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    /** Accepts "7" and "7.0" (Gson may turn a JSON number into either); null for anything else. */
    private static Integer parseInt(String text) {
        try {
            return new BigDecimal(text.trim()).intValueExact();
        } catch (NumberFormatException | ArithmeticException e) {
            return null;
        }
    }

    private static String money(BigDecimal value) {
        return String.format(Locale.US, "%.2f", value);
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> params = new HashMap<>();
        if (raw == null) return params;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            try {
                String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                params.putIfAbsent(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            } catch (IllegalArgumentException ignored) {
                // a malformed %-escape: skip that parameter
            }
        }
        return params;
    }
}
