// Stand-in for the game's web server, which the leaderboard (package com.miritia.leaderboard) talks
// to and which can't be had. It does that server's work from the requests it receives, keeping
// everything in memory: results and their ranks per range, grand masteries, coins and power-ups,
// sign-in by name, by username and password (accounts made on its register page) and through
// stand-in Facebook / Twitter / Google pages, and picture upload. The coin purchase page is a
// billing stand-in: it charges nothing and adds no coins.
// Listens on 127.0.0.1 only: java stubs/LeaderboardServer.java PORT ["YYYY-MM-DD HH:MM:SS"]
// The optional second argument (UTC) puts the data requests into maintenance until that time.

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.DayOfWeek;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class LeaderboardServer {
	// The client's hashKey (Leaderboard.hashKey), "" unless a game sets it
	static final String HASH_KEY = "";
	static final int POWERUP_TYPES = 7;
	static final int[] POWERUP_PRICES = {20, 30, 40, 50, 60, 70, 80};
	static final String[][] COINS_PRICES = {{"100", "$0.99"}, {"550", "$4.99"}, {"1200", "$9.99"}};

	static class Player {
		String name, username, facebookUserID, twitterUserID, googleUserID;
		int coins;
		int[] powerUps = new int[POWERUP_TYPES];
	}

	static class Save {
		Player player;
		int[] results;
		int stars;
		long time;
	}

	static class Account {
		String password, name;
	}

	static String maintenanceUntil;
	static LocalDateTime maintenanceEnd;
	static final Map<String, Player> players = new HashMap<>();       // siteID|identity
	static final Map<String, List<Save>> saves = new HashMap<>();     // siteID|gameID
	static final Map<String, Account> accounts = new HashMap<>();     // username
	static final Map<String, String> socialIDs = new HashMap<>();     // provider|name -> id
	static final Map<String, String[]> socialLogins = new HashMap<>(); // provider -> {id, name}, until checked
	static final Set<String> keys = new HashSet<>();
	static final List<byte[]> pictures = new ArrayList<>();

	public static void main(String[] args) throws Exception {
		int port = Integer.parseInt(args[0]);
		if (args.length > 1) {
			maintenanceUntil = args[1];
			maintenanceEnd = LocalDateTime.parse(maintenanceUntil, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
		}
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", LeaderboardServer::handle);
		server.start();
		System.out.println("Leaderboard stand-in on http://127.0.0.1:" + server.getAddress().getPort() + "/");
	}

	static void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String page = path.substring(path.lastIndexOf('/') + 1);
		try {
			Map<String, String> p = readParameters(exchange);
			System.out.println(exchange.getRequestMethod() + " " + path + " " + p.keySet());
			if (path.startsWith("/pictures/")) {
				int index = Integer.parseInt(page.replace(".png", ""));
				if (index < 0 || index >= pictures.size())
					send(exchange, 404, "text/plain", "no such picture");
				else
					send(exchange, 200, "image/png", pictures.get(index));
				return;
			}
			switch (page) {
				case "loadResults.php": json(exchange, loadResults(p)); break;
				case "loadGrandMasteries.php": json(exchange, loadGrandMasteries(p)); break;
				case "saveResults.php": json(exchange, saveResults(p)); break;
				case "loadCoinsPowerUps.php": json(exchange, loadCoinsPowerUps(p)); break;
				case "updateCoinsPowerUps.php": json(exchange, updateCoinsPowerUps(p)); break;
				case "login.php": json(exchange, login(p)); break;
				case "predefinedLogin.php": json(exchange, map("success", true)); break;
				case "facebookLogin.php": socialLogin(exchange, "facebook", p); break;
				case "twitterLogin.php": socialLogin(exchange, "twitter", p); break;
				case "googleLogin.php": socialLogin(exchange, "google", p); break;
				case "savePicture.php": savePicture(exchange, p); break;
				case "register.php": html(exchange, register(p)); break;
				case "forgetPassword.php": html(exchange, forgetPassword(p)); break;
				case "shareFacebook.php": html(exchange, share("Facebook", p)); break;
				case "shareTwitter.php": html(exchange, share("Twitter", p)); break;
				case "purchaseCoins.php": html(exchange, purchaseCoins(p)); break;
				default: send(exchange, 404, "text/plain", "not found: " + path);
			}
		} catch (Exception e) {
			e.printStackTrace();
			send(exchange, 500, "text/plain", e.toString());
		}
	}

	// *** results ***

	static Map<String, Object> loadResults(Map<String, String> p) {
		Map<String, Object> reply = check(p, "siteID", "gameID");
		if (reply != null)
			return reply;
		Player player = findPlayer(p.get("siteID"), p);
		List<Save> list = ranking(p.get("siteID"), p.get("gameID"), p.get("range"), p.get("orders"));
		int index = indexOf(list, player);
		reply = page(list, index, toInt(p.get("startIndex")), toInt(p.get("endIndex")), "true".equals(p.get("needResultsTotal")), p.get("siteID"));
		reply.put("range", p.getOrDefault("range", "allTime"));
		int stars = index == -1 ? 0 : list.get(index).stars;
		int allTimeStars = totalStars(p.get("siteID"), player);
		int coins = player == null ? 0 : player.coins;
		putPlayerChange(reply, 0, stars, allTimeStars, coins, coins);
		return reply;
	}

	static Map<String, Object> loadGrandMasteries(Map<String, String> p) {
		Map<String, Object> reply = check(p, "siteID");
		if (reply != null)
			return reply;
		String siteID = p.get("siteID");
		Player player = findPlayer(siteID, p);
		// Every player with a saved result on this site, by the sum of their stars over its games
		List<Player> list = new ArrayList<>();
		for (Map.Entry<String, List<Save>> entry : saves.entrySet())
			if (entry.getKey().startsWith(siteID + "|"))
				for (Save save : entry.getValue())
					if (!list.contains(save.player))
						list.add(save.player);
		Map<Player, Integer> totals = new HashMap<>();
		for (Player each : list)
			totals.put(each, totalStars(siteID, each));
		list.sort(Comparator.comparing((Player each) -> -totals.get(each)));
		int start = clamp(toInt(p.get("startIndex")), 0, list.size());
		int end = clamp(toInt(p.get("endIndex")), start, list.size());
		int index = list.indexOf(player);
		int[] blocks = blocks(start, end, index, list.size(), "true".equals(p.get("needResultsTotal")));
		List<Object> records = new ArrayList<>();
		int rank = 0;
		for (int i = 0; i < list.size(); i++) {
			// Equal totals share a rank
			if (i == 0 || !totals.get(list.get(i - 1)).equals(totals.get(list.get(i))))
				rank = i + 1;
			if ((i >= blocks[0] && i < blocks[1]) || (i >= blocks[2] && i < blocks[3]))
				records.add(record(list.get(i), rank, null, 0, totals.get(list.get(i)), totals.get(list.get(i))));
		}
		reply = map("success", true, "categoryID", p.get("categoryID"), "playerIndex", index,
			"resultsStartIndex", blocks[0], "resultsEndIndex", blocks[1], "resultsStartIndex2", blocks[2], "resultsEndIndex2", blocks[3],
			"resultsTotal", list.size(), "results", records);
		int coins = player == null ? 0 : player.coins;
		int total = player == null ? 0 : totalStars(siteID, player);
		putPlayerChange(reply, 0, total, total, coins, coins);
		return reply;
	}

	// The start both client hashes share: game and player fields, then the session
	static StringBuilder hashSource(Map<String, String> p) {
		StringBuilder source = new StringBuilder();
		source.append(p.get("siteID")).append(p.get("gameID")).append(p.get("gameVersion"));
		for (String field : new String[] {"playerUsername", "playerName", "playerFacebookUserID", "playerTwitterUserID", "playerGoogleUserID"})
			if (p.containsKey(field))
				source.append(p.get(field));
		source.append(p.get("gameSessionID"));
		return source;
	}

	static Map<String, Object> saveResults(Map<String, String> p) throws Exception {
		Map<String, Object> reply = check(p, "siteID", "gameID", "result0", "stars", "key", "hash");
		if (reply != null)
			return reply;
		// The hash as ResultsManagerHTTP.getHash builds it; a field the client had as null is sent
		// as no field and counts as "null"
		StringBuilder source = hashSource(p);
		int count = 0;
		for (; p.containsKey("result" + count); count++)
			source.append(p.get("result" + count));
		for (String field : new String[] {"stars", "key", "coins", "duration", "cheatTimeDifference", "cheatMouseDownsTime", "userAgent", "date"})
			source.append(p.get(field));
		if (!md5(source + HASH_KEY).equals(p.get("hash")))
			return failure("INVALID_HASH");
		if (keys.contains(p.get("key")))
			return failure("DUPLICATE_RECORD");
		String siteID = p.get("siteID"), gameID = p.get("gameID");
		Player player = findPlayer(siteID, p);
		if (player == null)
			return failure("login invalid");

		List<Save> before = ranking(siteID, gameID, p.get("range"), p.get("orders"));
		int oldIndex = indexOf(before, player);
		int oldStars = oldIndex == -1 ? 0 : before.get(oldIndex).stars;
		int oldAllTimeStars = totalStars(siteID, player);
		int oldCoins = player.coins;

		keys.add(p.get("key"));
		Save save = new Save();
		save.player = player;
		save.results = new int[count];
		for (int i = 0; i < count; i++)
			save.results[i] = toInt(p.get("result" + i));
		save.stars = toInt(p.get("stars"));
		save.time = System.currentTimeMillis();
		saves.computeIfAbsent(siteID + "|" + gameID, k -> new ArrayList<>()).add(save);
		player.coins += Math.max(0, toInt(p.get("coins")));

		// The reply is the page holding the player's record, centred on it
		List<Save> list = ranking(siteID, gameID, p.get("range"), p.get("orders"));
		int index = indexOf(list, player);
		int pageSize = Math.max(1, toInt(p.get("pageSize")));
		int start = clamp(index - pageSize / 2, 0, Math.max(0, list.size() - pageSize));
		reply = page(list, index, start, start + pageSize, false, siteID);
		reply.put("range", p.getOrDefault("range", "allTime"));
		// A first record rises from below the last place
		putPlayerChange(reply, (oldIndex == -1 ? list.size() - 1 : oldIndex) - index, oldStars, oldAllTimeStars, oldCoins, player.coins);
		return reply;
	}

	// Each player's best record in the range, best first; equal results keep the earlier one first
	static List<Save> ranking(String siteID, String gameID, String range, String orders) {
		long from = rangeStart(range);
		Map<Player, Save> best = new LinkedHashMap<>();
		for (Save save : saves.getOrDefault(siteID + "|" + gameID, new ArrayList<>())) {
			if (save.time < from)
				continue;
			Save old = best.get(save.player);
			if (old == null || compare(save, old, orders) < 0)
				best.put(save.player, save);
		}
		List<Save> list = new ArrayList<>(best.values());
		list.sort((a, b) -> {
			int c = compare(a, b, orders);
			return c != 0 ? c : Long.compare(a.time, b.time);
		});
		return list;
	}

	// Negative when a is better: by each result in turn, D bigger first, A smaller first
	static int compare(Save a, Save b, String orders) {
		for (int i = 0; i < Math.min(a.results.length, b.results.length); i++) {
			if (a.results[i] == b.results[i])
				continue;
			boolean ascending = orders != null && i < orders.length() && orders.charAt(i) == 'A';
			return ascending ? Integer.compare(a.results[i], b.results[i]) : Integer.compare(b.results[i], a.results[i]);
		}
		return 0;
	}

	static long rangeStart(String range) {
		ZonedDateTime now = ZonedDateTime.now(ZoneOffset.UTC);
		ZonedDateTime today = now.toLocalDate().atStartOfDay(ZoneOffset.UTC);
		ZonedDateTime from;
		switch (range == null ? "allTime" : range) {
			case "thisDay": from = today; break;
			case "thisWeek": from = today.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)); break;
			case "thisMonth": from = today.withDayOfMonth(1); break;
			case "thisYear": from = today.withDayOfYear(1); break;
			case "pastDay": from = now.minusDays(1); break;
			case "pastWeek": from = now.minusWeeks(1); break;
			case "pastMonth": from = now.minusMonths(1); break;
			case "pastYear": from = now.minusYears(1); break;
			default: return Long.MIN_VALUE;
		}
		return from.toInstant().toEpochMilli();
	}

	static int indexOf(List<Save> list, Player player) {
		for (int i = 0; i < list.size(); i++)
			if (list.get(i).player == player)
				return i;
		return -1;
	}

	// The records [start, end) and, on a first load (needResultsTotal) whose page misses the
	// player's record, a second page around it, as RecordsInfo.setRecords joins them
	static Map<String, Object> page(List<Save> list, int index, int startIndex, int endIndex, boolean withPlayerPage, String siteID) {
		int start = clamp(startIndex, 0, list.size());
		int end = clamp(endIndex, start, list.size());
		int[] blocks = blocks(start, end, index, list.size(), withPlayerPage);
		List<Object> records = new ArrayList<>();
		int rank = 0;
		for (int i = 0; i < list.size(); i++) {
			Save save = list.get(i);
			// Equal results share a rank, as Record.getResultsAreSame tells them
			if (i == 0 || !Arrays.equals(list.get(i - 1).results, save.results))
				rank = i + 1;
			if ((i >= blocks[0] && i < blocks[1]) || (i >= blocks[2] && i < blocks[3]))
				records.add(record(save.player, rank, save.results, save.stars, totalStars(siteID, save.player), 0));
		}
		return map("success", true, "playerIndex", index,
			"resultsStartIndex", blocks[0], "resultsEndIndex", blocks[1], "resultsStartIndex2", blocks[2], "resultsEndIndex2", blocks[3],
			"resultsTotal", list.size(), "results", records);
	}

	// {start, end, start2, end2}; with no second page both second values equal end
	static int[] blocks(int start, int end, int index, int total, boolean withPlayerPage) {
		if (!withPlayerPage || index < end)
			return new int[] {start, end, end, end};
		int size = Math.max(1, end - start);
		int start2 = Math.max(end, index - size / 2);
		int end2 = Math.min(total, start2 + size);
		if (start2 == end)
			return new int[] {start, end2, end2, end2};
		return new int[] {start, end, start2, end2};
	}

	static Map<String, Object> record(Player player, int rank, int[] results, int stars, int totalStars, int subTotalStars) {
		List<Object> values = null;
		if (results != null) {
			values = new ArrayList<>();
			for (int result : results)
				values.add(result);
		}
		return map("rank", rank, "name", displayName(player), "results", values, "stars", stars,
			"totalStars", totalStars, "subTotalStars", subTotalStars, "pictureURL", "",
			"facebookUserID", player.facebookUserID, "twitterUserID", player.twitterUserID, "googleUserID", player.googleUserID);
	}

	static void putPlayerChange(Map<String, Object> reply, int positionIncrease, int oldStars, int oldAllTimeStars, int oldCoins, int newCoins) {
		reply.put("playerPositionIncrease", positionIncrease);
		reply.put("playerOldStars", oldStars);
		reply.put("playerOldAllTimeStars", oldAllTimeStars);
		reply.put("playerOldCoins", oldCoins);
		reply.put("playerNewCoins", newCoins);
	}

	// The most stars the player has reached in a game
	static int bestStars(String siteID, String gameID, Player player) {
		int stars = 0;
		for (Save save : saves.getOrDefault(siteID + "|" + gameID, new ArrayList<>()))
			if (save.player == player)
				stars = Math.max(stars, save.stars);
		return stars;
	}

	// The player's stars summed over the site's games
	static int totalStars(String siteID, Player player) {
		int total = 0;
		for (String game : saves.keySet())
			if (game.startsWith(siteID + "|"))
				total += bestStars(siteID, game.substring(siteID.length() + 1), player);
		return total;
	}

	// *** coins and power-ups ***

	static Map<String, Object> loadCoinsPowerUps(Map<String, String> p) {
		Map<String, Object> reply = check(p, "siteID");
		if (reply != null)
			return reply;
		// With no one signed in yet: the prices, and no coins or power-ups
		return coinsReply(map("success", true), findPlayer(p.get("siteID"), p));
	}

	static Map<String, Object> updateCoinsPowerUps(Map<String, String> p) throws Exception {
		Map<String, Object> reply = check(p, "siteID", "gameID", "coins0", "key0", "hash");
		if (reply != null)
			return reply;
		Player player = findPlayer(p.get("siteID"), p);
		// The hash as ResultsManagerHTTP.getCoinsPowerUpsHash builds it
		StringBuilder source = hashSource(p);
		for (String field : new String[] {"key", "coins", "powerUps", "source"})
			for (int i = 0; p.containsKey(field + i); i++)
				source.append(p.get(field + i));
		source.append(p.get("date"));
		if (!md5(source + HASH_KEY).equals(p.get("hash")))
			return coinsReply(failure("INVALID_HASH"), player);
		for (int i = 0; p.containsKey("key" + i); i++)
			if (keys.contains(p.get("key" + i)))
				return coinsReply(failure("DUPLICATE_RECORD"), player);
		if (player == null)
			return coinsReply(failure("login invalid"), null);

		// Apply the changes in order on copies; no balance may go below 0 on the way. A purchase
		// costs the power-ups' prices, a use costs no coins, the other sources only add
		int coins = player.coins;
		int[] powerUps = player.powerUps.clone();
		for (int i = 0; p.containsKey("coins" + i); i++) {
			int coinsChange = toInt(p.get("coins" + i));
			String source1 = p.getOrDefault("source" + i, "");
			String changes = p.getOrDefault("powerUps" + i, "");
			String[] parts = changes.isEmpty() ? new String[0] : changes.split(",");
			int cost = 0;
			boolean valid = parts.length <= POWERUP_TYPES;
			for (int type = 0; valid && type < parts.length; type++) {
				// A count that is no number (a "null" the client let slip) spoils the change
				if (!parts[type].matches("-?[0-9]+")) {
					valid = false;
					break;
				}
				int change = Integer.parseInt(parts[type]);
				powerUps[type] += change;
				cost += change * POWERUP_PRICES[type];
				valid = source1.equals("usePowerUp") ? change <= 0 : change >= 0;
			}
			if (source1.equals("buyPowerUp"))
				valid &= coinsChange == -cost;
			else if (source1.equals("usePowerUp"))
				valid &= coinsChange == 0;
			else
				valid &= coinsChange >= 0;
			if (!valid)
				return coinsReply(failure("INVALID_CHANGE"), player);
			coins += coinsChange;
			if (coins < 0 || Arrays.stream(powerUps).anyMatch(count -> count < 0))
				return coinsReply(failure("INSUFFICIENT_COINSPOWERUPS"), player);
		}
		for (int i = 0; p.containsKey("key" + i); i++)
			keys.add(p.get("key" + i));
		player.coins = coins;
		player.powerUps = powerUps;
		return coinsReply(map("success", true), player);
	}

	static Map<String, Object> coinsReply(Map<String, Object> reply, Player player) {
		List<Object> powerUps = new ArrayList<>(), prices = new ArrayList<>();
		for (int i = 0; i < POWERUP_TYPES; i++) {
			powerUps.add(player == null ? 0 : player.powerUps[i]);
			prices.add(POWERUP_PRICES[i]);
		}
		Map<String, Object> coinsPrices = new LinkedHashMap<>();
		for (String[] price : COINS_PRICES)
			coinsPrices.put(price[0], price[1]);
		reply.put("coins", player == null ? 0 : player.coins);
		reply.put("powerUps", powerUps);
		reply.put("powerUpsPrices", prices);
		reply.put("coinsPrices", coinsPrices);
		return reply;
	}

	// *** sign-in ***

	static Map<String, Object> login(Map<String, String> p) {
		String siteID = p.getOrDefault("siteID", "");
		if (p.containsKey("username")) {
			Account account = accounts.get(p.get("username"));
			if (account == null || !account.password.equals(p.get("password")))
				return failure("LOGIN_FAILED");
			Player player = player(siteID, "username", p.get("username"), account.name);
			return coinsReply(map("id", "u" + p.get("username"), "username", p.get("username"), "name", account.name, "picture", ""), player);
		}
		if (p.getOrDefault("name", "").trim().isEmpty())
			return failure("NAME_MISSING");
		return coinsReply(map("success", true), player(siteID, "name", p.get("name"), p.get("name")));
	}

	// action=login is the provider's page, opened in the browser; action=check (from the game)
	// answers the id of the last sign-in on that page, once
	static void socialLogin(HttpExchange exchange, String provider, Map<String, String> p) throws IOException {
		if ("check".equals(p.get("action"))) {
			String[] login = socialLogins.remove(provider);
			if (login == null) {
				json(exchange, failure("NOT_SIGNED_IN"));
				return;
			}
			Player player = player(p.getOrDefault("siteID", ""), provider, login[0], login[1]);
			json(exchange, coinsReply(map("id", login[0], "name", login[1], "picture", ""), player));
			return;
		}
		String name = p.getOrDefault("name", "").trim();
		if (name.isEmpty()) {
			html(exchange, "<h1>" + provider + " sign-in (stand-in)</h1><form method=\"post\"><input type=\"hidden\" name=\"action\" value=\"login\">"
				+ "Name: <input name=\"name\"> <input type=\"submit\" value=\"Sign in\"></form>");
			return;
		}
		String id = socialIDs.computeIfAbsent(provider + "|" + name, k -> provider.charAt(0) + Integer.toString(socialIDs.size() + 1));
		socialLogins.put(provider, new String[] {id, name});
		html(exchange, "<h1>Signed in to " + provider + " as " + escape(name) + "</h1><p>Go back to the game and press Continue.</p>");
	}

	static String register(Map<String, String> p) {
		String username = p.getOrDefault("username", "").trim();
		String form = "<form method=\"post\">Username: <input name=\"username\"><br>Password: <input type=\"password\" name=\"password\"><br>"
			+ "Name: <input name=\"name\"><br><input type=\"submit\" value=\"Create account\"></form>";
		if (username.isEmpty())
			return "<h1>Create an account</h1>" + form;
		if (accounts.containsKey(username) || p.getOrDefault("password", "").isEmpty())
			return "<h1>Create an account</h1><p>That username is taken, or the password is empty.</p>" + form;
		Account account = new Account();
		account.password = p.get("password");
		account.name = p.getOrDefault("name", "").trim().isEmpty() ? username : p.get("name").trim();
		accounts.put(username, account);
		return "<h1>Account " + escape(username) + " created</h1><p>Sign in with it in the game.</p>";
	}

	// No mail leaves this machine: the page sets a new password for an account it knows
	static String forgetPassword(Map<String, String> p) {
		String form = "<form method=\"post\">Username: <input name=\"username\"><br>New password: <input type=\"password\" name=\"password\"><br>"
			+ "<input type=\"submit\" value=\"Set password\"></form>";
		Account account = accounts.get(p.getOrDefault("username", ""));
		if (account == null || p.getOrDefault("password", "").isEmpty())
			return "<h1>Forgot your password?</h1>" + (p.containsKey("username") ? "<p>No such account, or the password is empty.</p>" : "") + form;
		account.password = p.get("password");
		return "<h1>Password changed</h1><p>Sign in with the new password in the game.</p>";
	}

	// The identity the leaderboard sends, first of username, Facebook, Twitter, Google, name
	static Player findPlayer(String siteID, Map<String, String> p) {
		String[][] identities = {{"username", p.get("playerUsername")}, {"facebook", p.get("playerFacebookUserID")},
			{"twitter", p.get("playerTwitterUserID")}, {"google", p.get("playerGoogleUserID")}, {"name", p.get("playerName")}};
		for (String[] identity : identities) {
			if (identity[1] == null || identity[1].isEmpty())
				continue;
			if (identity[0].equals("username") && !accounts.containsKey(identity[1]))
				return null;
			return player(siteID, identity[0], identity[1], p.getOrDefault("playerName", ""));
		}
		return null;
	}

	static Player player(String siteID, String kind, String id, String name) {
		Player player = players.computeIfAbsent(siteID + "|" + kind + ":" + id, k -> new Player());
		switch (kind) {
			case "username": player.username = id; break;
			case "facebook": player.facebookUserID = id; break;
			case "twitter": player.twitterUserID = id; break;
			case "google": player.googleUserID = id; break;
		}
		if (name != null && !name.isEmpty())
			player.name = name;
		return player;
	}

	static String displayName(Player player) {
		return player.name != null ? player.name : (player.username != null ? player.username : "?");
	}

	// *** pictures and pages ***

	static void savePicture(HttpExchange exchange, Map<String, String> p) throws IOException {
		byte[] png;
		try {
			png = Base64.getDecoder().decode(p.getOrDefault("picturePNG", ""));
		} catch (IllegalArgumentException e) {
			png = new byte[0];
		}
		if (png.length < 8 || png[1] != 'P' || png[2] != 'N' || png[3] != 'G') {
			send(exchange, 200, "text/plain", "success=false&reason=NOT_A_PNG");
			return;
		}
		pictures.add(png);
		String url = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/pictures/" + (pictures.size() - 1) + ".png";
		send(exchange, 200, "text/plain", "success=true&pictureURL=" + URLEncoder.encode(url, StandardCharsets.UTF_8));
	}

	static String share(String service, Map<String, String> p) {
		StringBuilder page = new StringBuilder("<h1>Share on " + service + " (stand-in)</h1><p>This would be posted:</p><p>");
		page.append(escape(p.getOrDefault("playerName", p.getOrDefault("playerUsername", "")))).append(" in ").append(escape(p.getOrDefault("gameName", ""))).append(":<br>");
		for (int i = 0; p.containsKey("resultName" + i); i++)
			page.append(escape(p.get("resultName" + i))).append(": ").append(escape(p.get("resultValue" + i))).append("<br>");
		page.append("Stars: ").append(escape(p.getOrDefault("stars", "0"))).append("<br>");
		if (p.containsKey("customShareText"))
			page.append(escape(p.get("customShareText"))).append("<br>");
		return page.append(escape(p.getOrDefault("shareURL", ""))).append("</p>").toString();
	}

	static String purchaseCoins(Map<String, String> p) {
		return "<h1>Buy " + escape(p.getOrDefault("coins", "?")) + " coins (stand-in)</h1>"
			+ "<p>There is no billing here: nothing was paid and no coins were added. Go back to the game and press Continue.</p>";
	}

	// *** helpers ***

	// Replies that a required field is missing, or that the data requests are in maintenance
	static Map<String, Object> check(Map<String, String> p, String... required) {
		if (maintenanceEnd != null && LocalDateTime.now(ZoneOffset.UTC).isBefore(maintenanceEnd))
			return failure("MAINTENANCE UNTIL " + maintenanceUntil);
		for (String name : required)
			if (!p.containsKey(name))
				return failure("MISSING_" + name);
		return null;
	}

	static Map<String, Object> failure(String reason) {
		return map("success", false, "reason", reason);
	}

	static Map<String, Object> map(Object... keysAndValues) {
		Map<String, Object> map = new LinkedHashMap<>();
		for (int i = 0; i < keysAndValues.length; i += 2)
			map.put((String) keysAndValues[i], keysAndValues[i + 1]);
		return map;
	}

	static int toInt(String value) {
		try {
			return (int) Double.parseDouble(value);
		} catch (Exception e) {
			return 0;
		}
	}

	static int clamp(int value, int min, int max) {
		return Math.max(min, Math.min(max, value));
	}

	static String md5(String text) throws Exception {
		StringBuilder hex = new StringBuilder();
		for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8)))
			hex.append(String.format("%02x", b));
		return hex.toString();
	}

	static Map<String, String> readParameters(HttpExchange exchange) throws IOException {
		Map<String, String> p = new HashMap<>();
		String query = exchange.getRequestURI().getRawQuery();
		InputStream in = exchange.getRequestBody();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		in.transferTo(body);
		for (String text : new String[] {query, body.toString(StandardCharsets.UTF_8)}) {
			if (text == null || text.isEmpty())
				continue;
			for (String pair : text.split("&")) {
				int pos = pair.indexOf('=');
				String key = URLDecoder.decode(pos < 0 ? pair : pair.substring(0, pos), StandardCharsets.UTF_8);
				p.put(key, pos < 0 ? "" : URLDecoder.decode(pair.substring(pos + 1), StandardCharsets.UTF_8));
			}
		}
		return p;
	}

	static void json(HttpExchange exchange, Object value) throws IOException {
		StringBuilder out = new StringBuilder();
		writeJson(out, value);
		send(exchange, 200, "application/json; charset=utf-8", out.toString());
	}

	static void writeJson(StringBuilder out, Object value) {
		if (value instanceof Map) {
			out.append('{');
			String separator = "";
			for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
				out.append(separator);
				writeJson(out, entry.getKey());
				out.append(':');
				writeJson(out, entry.getValue());
				separator = ",";
			}
			out.append('}');
		} else if (value instanceof List) {
			out.append('[');
			String separator = "";
			for (Object item : (List<?>) value) {
				out.append(separator);
				writeJson(out, item);
				separator = ",";
			}
			out.append(']');
		} else if (value instanceof String) {
			out.append('"');
			for (char c : ((String) value).toCharArray()) {
				if (c == '"' || c == '\\')
					out.append('\\').append(c);
				else if (c < 0x20)
					out.append(String.format("\\u%04x", (int) c));
				else
					out.append(c);
			}
			out.append('"');
		} else
			out.append(value);
	}

	static void html(HttpExchange exchange, String body) throws IOException {
		send(exchange, 200, "text/html; charset=utf-8", "<!DOCTYPE html><html><body>" + body + "</body></html>");
	}

	static String escape(String text) {
		return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
		send(exchange, status, type, body.getBytes(StandardCharsets.UTF_8));
	}

	static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
