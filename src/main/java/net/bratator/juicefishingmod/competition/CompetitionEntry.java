/*
 * Keeps one player's running tallies in a fishing competition and answers score queries for each
 * CompetitionType. Fish enter through addFish, which skips Trash-rarity fish, updates sums and
 * cached record fish, and stamps the time each type was first scored. Trash enters through
 * addTrash, which only bumps a counter and stamps MOST_TRASH once. getScoreFor derives each type's
 * score, with Double.MAX_VALUE marking "no fish yet" for the smaller-is-better types, and a
 * timestamp of 0 means not yet set.
 */
package net.bratator.juicefishingmod.competition;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.bratator.juicefishingmod.competition.FishingCompetition.CompetitionType;
import net.bratator.juicefishingmod.data.CaughtFish;
import net.bratator.juicefishingmod.fish.FishPricing;

public class CompetitionEntry {
    private final String playerName;
    private final List<CaughtFish> catches;
    /**
     * Running sums over non-trash fish only. totalValue adds FishPricing's value for each fish at
     * the moment it was added.
     */
    private double totalLength;
    private double totalWeight;
    private double totalValue;

    // Кэш для рекордов
    private CaughtFish longestFish;
    /**
     * Along with longestFish, these record fish are kept incrementally by updateRecords and stay
     * null until the first non-trash fish arrives.
     */
    private CaughtFish shortestFish;
    private CaughtFish heaviestFish;
    private CaughtFish lightestFish;
    private CaughtFish mostValuableFish;

    // Счётчик trash
    private int trashCount = 0;

    // Поля для отслеживания времени выполнения
    private long firstCatchTimestamp = 0; // Время первой поимки
    /**
     * Like firstCatchTimestamp, 0 means unset. Both addFish and addTrash move it, but skipped
     * Trash-rarity fish do not.
     */
    private long lastScoreUpdateTimestamp = 0; // Время последнего обновления счета
    /**
     * Holds at most one stamp per type, because every write happens only when that type has no
     * stamp yet. Later improvements therefore never move a stamp.
     */
    private Map<CompetitionType, Long> achievementTimestamps; // Время достижения каждого типа

    public CompetitionEntry(String playerName) {
        this.playerName = playerName;
        this.catches = new ArrayList<>();
        this.totalLength = 0;
        this.totalWeight = 0;
        this.totalValue = 0;
        this.achievementTimestamps = new HashMap<>();
    }

    public void addFish(CaughtFish fish) {
        // Don't count trash
        if ("Trash".equals(fish.rarity)) {
            return;
        }

        long currentTime = System.currentTimeMillis();

        // Записываем время первой поимки
        if (firstCatchTimestamp == 0) {
            firstCatchTimestamp = currentTime;
        }

        // Сохраняем старые значения для сравнения
        Map<CompetitionType, Double> oldScores = getCurrentScores();

        catches.add(fish);
        totalLength += fish.lengthInches;
        totalWeight += fish.weightKg;
        totalValue += FishPricing.calculateFishValue(fish);

        // Обновляем рекорды
        updateRecords(fish);

        // ОБНОВЛЯЕМ ВРЕМЕННЫЕ МЕТКИ ДЛЯ НОВЫХ ДОСТИЖЕНИЙ
        recordNewAchievements(oldScores, currentTime);

        lastScoreUpdateTimestamp = currentTime;
    }

    // Обработка trash
    public void addTrash() {
        long currentTime = System.currentTimeMillis();

        // Записываем время первого действия
        if (firstCatchTimestamp == 0) {
            firstCatchTimestamp = currentTime;
        }

        // Записываем время первого trash (для timestamp most_trash)
        if (trashCount == 0) {
            achievementTimestamps.put(CompetitionType.MOST_TRASH, currentTime);
        }

        trashCount++;
        lastScoreUpdateTimestamp = currentTime;
    }

    private void updateRecords(CaughtFish fish) {
        // Обновляем кэш рекордов
        if (longestFish == null || fish.lengthInches > longestFish.lengthInches) {
            longestFish = fish;
        }

        if (shortestFish == null || fish.lengthInches < shortestFish.lengthInches) {
            shortestFish = fish;
        }

        if (heaviestFish == null || fish.weightKg > heaviestFish.weightKg) {
            heaviestFish = fish;
        }

        if (lightestFish == null || fish.weightKg < lightestFish.weightKg) {
            lightestFish = fish;
        }

        double fishValue = FishPricing.calculateFishValue(fish);
        // The current record's value is recomputed on every call rather than stored.
        if (mostValuableFish == null || fishValue > FishPricing.calculateFishValue(mostValuableFish)) {
            mostValuableFish = fish;
        }
    }

    // МЕТОДЫ ДЛЯ РАБОТЫ С ВРЕМЕННЫМИ МЕТКАМИ
    private Map<CompetitionType, Double> getCurrentScores() {
        Map<CompetitionType, Double> scores = new HashMap<>();
        for (CompetitionType type : CompetitionType.values()) {
            scores.put(type, getScoreFor(type));
        }
        return scores;
    }

    /**
     * A stamp is written only when the type has none, so each stamp marks the first catch that
     * moved the score off its default. For example, a first fish of 12 in takes LONGEST_FISH from
     * 0 to 12 and is stamped, but a later 15 in fish is not stamped again.
     */
    private void recordNewAchievements(Map<CompetitionType, Double> oldScores, long timestamp) {
        for (CompetitionType type : CompetitionType.values()) {
            // getCurrentScores fills every type, so this default is never used for snapshots it
            // built.
            double oldScore = oldScores.getOrDefault(type, getDefaultScore(type));
            double newScore = getScoreFor(type);

            // Метка ставится только один раз для каждого типа
            if (!achievementTimestamps.containsKey(type)) {
                boolean isNewAchievement = false;

                switch (type) {
                    case SHORTEST_FISH, LIGHTEST_FISH:
                        // Для "самых маленьких" - меньше = лучше
                        if (oldScore == getDefaultScore(type) && newScore != getDefaultScore(type)) {
                            isNewAchievement = true; // Первая поимка
                        } else if (newScore < oldScore && newScore != getDefaultScore(type)) {
                            isNewAchievement = true; // Улучшение
                        }
                        break;
                    default:
                        // Для остальных - больше = лучше
                        if (oldScore == 0 && newScore > 0) {
                            isNewAchievement = true; // Первая поимка
                        } else if (newScore > oldScore && oldScore > 0) {
                            isNewAchievement = true; // Улучшение
                        }
                        break;
                }

                if (isNewAchievement) {
                    achievementTimestamps.put(type, timestamp);
                }
            }
        }
    }

    private double getDefaultScore(CompetitionType type) {
        return switch (type) {
            case SHORTEST_FISH, LIGHTEST_FISH -> Double.MAX_VALUE;
            default -> 0;
        };
    }

    public long getAchievementTimestamp(CompetitionType type) {
        // Если нет специальной метки времени, используем время первой поимки
        return achievementTimestamps.getOrDefault(type, firstCatchTimestamp);
    }

    /**
     * The switch expression has no default, so a new CompetitionType constant will not compile
     * until it gets a case here. The four length and weight types rescan the whole catch list on
     * each call, while MOST_EXPENSIVE uses the cached record fish.
     */
    public double getScoreFor(CompetitionType type) {
        return switch (type) {
            case LONGEST_FISH -> catches.isEmpty() ? 0 : catches.stream().mapToDouble(fish -> fish.lengthInches).max().orElse(0);
            case HEAVIEST_FISH -> catches.isEmpty() ? 0 : catches.stream().mapToDouble(fish -> fish.weightKg).max().orElse(0);
            case MOST_FISH -> catches.size();
            case TOTAL_LENGTH -> totalLength;
            case TOTAL_WEIGHT -> totalWeight;
            case TOTAL_VALUE -> totalValue;
            case MOST_EXPENSIVE -> mostValuableFish != null ? FishPricing.calculateFishValue(mostValuableFish) : 0;
            // An empty list scores Double.MAX_VALUE, matching getDefaultScore so that
            // recordNewAchievements can spot the first catch.
            case SHORTEST_FISH -> catches.isEmpty() ? Double.MAX_VALUE : catches.stream().mapToDouble(fish -> fish.lengthInches).min().orElse(Double.MAX_VALUE);
            case LIGHTEST_FISH -> catches.isEmpty() ? Double.MAX_VALUE : catches.stream().mapToDouble(fish -> fish.weightKg).min().orElse(Double.MAX_VALUE);
            case MOST_TRASH -> trashCount;
        };
    }

    // Геттеры для времени
    public long getFirstCatchTimestamp() { return firstCatchTimestamp; }
    public long getLastScoreUpdateTimestamp() { return lastScoreUpdateTimestamp; }

    public int getTrashCount() { return trashCount; }
    public String getPlayerName() { return playerName; }
    /**
     * Returns the live list. Adding to it directly would bypass the totals, records and timestamps
     * that addFish maintains.
     */
    public List<CaughtFish> getCatches() { return catches; }

    /**
     * Returns null for count and total types, and for record types before any non-trash fish has
     * been added.
     */
    public CaughtFish getBestFishFor(CompetitionType type) {
        return switch (type) {
            case LONGEST_FISH -> longestFish;
            case SHORTEST_FISH -> shortestFish;
            case HEAVIEST_FISH -> heaviestFish;
            case LIGHTEST_FISH -> lightestFish;
            case MOST_EXPENSIVE -> mostValuableFish;
            default -> null;
        };
    }

    // Метод для отладки
    public void debugAchievements() {
        System.out.println("🔍 Achievement timestamps for " + playerName + ":");
        System.out.println("   First catch: " + firstCatchTimestamp);
        // Iterates a HashMap, so the types print in no fixed order.
        for (Map.Entry<CompetitionType, Long> entry : achievementTimestamps.entrySet()) {
            System.out.println("   " + entry.getKey() + ": " + entry.getValue());
        }
    }
}
