/*
 * Adds a rod item with three behaviours on use: sneaking opens an upgrade screen, and otherwise
 * the use either casts a DeluxeFishingBobberEntity or calls method_6957 on the bobber already
 * linked to the player. Every server-side cast increments a counter stored under "RodCasts" in the
 * stack's custom data, then rebuilds the stack's lore so that exactly one formatted cast line is
 * shown. The static helpers read, write or seed the same key, and setCastCount also refreshes the
 * lore. The rod keeps a bundle-contents component for upgrades, which it lets a click remove from
 * one at a time, shows in its tooltip and drops when the item entity is destroyed.
 * RodCooldownManager gates removal and adds tooltip lines.
 */
package net.bratator.juicefishingmod.item;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1536;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1735;
import net.minecraft.class_1787;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1890;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3468;
import net.minecraft.class_3532;
import net.minecraft.class_5328;
import net.minecraft.class_5536;
import net.minecraft.class_5630;
import net.minecraft.class_5631;
import net.minecraft.class_5632;
import net.minecraft.class_5712;
import net.minecraft.class_747;
import net.minecraft.class_9276;
import net.minecraft.class_9279;
import net.minecraft.class_9290;
import net.minecraft.class_9334;
import net.bratator.juicefishingmod.entity.DeluxeFishingBobberEntity;
import net.bratator.juicefishingmod.gui.FishingRodUpgradeScreenHandler;
import net.bratator.juicefishingmod.gui.ModScreenHandlers;
import net.bratator.juicefishingmod.util.RodCooldownManager;

public class DeluxeFishingRodItem extends class_1787 {

    private static final int ITEM_BAR_COLOR = class_3532.method_15353(0.4F, 0.4F, 1.0F);
    /**
     * Custom-data key shared by incrementCastCounter, getCastCount, setCastCount and
     * initializeCastCounter, so renaming it orphans every stored count.
     */
    private static final String CAST_COUNT_KEY = "RodCasts";
    /**
     * Used both to frame the cast line and to recognise old frames when the lore is rebuilt, which
     * is done by exact string equality, so any change must keep both uses identical.
     */
    private static final String LORE_SEPARATOR = "§7═══════════════";

    public DeluxeFishingRodItem(class_1792.class_1793 settings) {
        super(settings);
    }

    /**
     * A sneaking use never casts or reels in; on the client it only returns the branch result, and
     * the screen is opened on the server.
     */
    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 rodStack = user.method_5998(hand);

        // Handle sneaking for upgrade menu
        if (user.method_5715()) {
            if (!world.field_9236) {
                // Open GUI on server side
                try {
                    // Check that the screen handler is registered
                    if (ModScreenHandlers.FISHING_ROD_UPGRADE_SCREEN_HANDLER == null) {
                        user.method_7353(class_2561.method_43470("§cScreen handler not registered. Please rejoin the server."), false);
                        return class_1271.method_22431(rodStack);
                    }

                    // The factory passes the same rodStack instance held in the hand to the
                    // handler, and the title is built from the stack's display name.
                    user.method_17355(new class_747((syncId, inventory, player) ->
                            new FishingRodUpgradeScreenHandler(syncId, inventory, rodStack),
                            class_2561.method_43470("Fishing Rod Upgrades - " + rodStack.method_7964().getString())
                    ));
                } catch (Exception e) {
                    e.printStackTrace();
                    user.method_7353(class_2561.method_43470("§cFailed to open upgrade screen. Try rejoining the server."), false);
                    return class_1271.method_22431(rodStack);
                }
            }
            return class_1271.method_29237(user.method_5998(hand), world.field_9236);
        }

        // Regular fishing mechanics
        if (user.field_7513 != null) {
            if (!world.field_9236) {
                user.field_7513.method_6957(rodStack);
            }

            // The pitch is 0.4 divided by (random × 0.4 + 0.8), so a random value of 0 gives 0.5
            // and 0.5 gives 0.4.
            world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(), class_3417.field_15093, class_3419.field_15254, 1.0F, 0.4F / (world.method_8409().method_43057() * 0.4F + 0.8F));
            user.method_32876(class_5712.field_28146);
        } else {
            if (!world.field_9236) {
                // The counter is written only on the server, so the client does not make its own
                // edit to the stack's data and lore.
                incrementCastCounter(rodStack);
            }

            world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(), class_3417.field_14596, class_3419.field_15254, 0.5F, 0.4F / (world.method_8409().method_43057() * 0.4F + 0.8F));
            if (world instanceof class_3218) {
                class_3218 serverWorld = (class_3218)world;
                // The float from method_60158 is multiplied by 20 and truncated, so 1.5 becomes 30
                // ticks and 1.26 becomes 25.
                int waitTimeReductionTicks = (int)(class_1890.method_60158(serverWorld, rodStack, user) * 20.0F);
                int luckLevel = class_1890.method_8223(serverWorld, rodStack, user);
                // The bobber gets the luck level, the wait reduction and the rod stack itself.
                class_1536 fishingBobberEntity = new DeluxeFishingBobberEntity(user, serverWorld, luckLevel, waitTimeReductionTicks, rodStack);
                serverWorld.method_8649(fishingBobberEntity);
            }

            user.method_7259(class_3468.field_15372.method_14956(this));
            user.method_32876(class_5712.field_28145);
        }

        return class_1271.method_29237(rodStack, world.method_8608());
    }

    /**
     * Reads the stored count, adds one, writes the compound back with method_57379, then rebuilds
     * the lore with the new value. Any exception is logged and swallowed, so a failure here never
     * aborts the cast.
     */
    private void incrementCastCounter(class_1799 rodStack) {
        try {
            // Get current custom data or create new
            class_2487 customData = rodStack.method_57825(class_9334.field_49628, class_9279.field_49302).method_57461();

            // Get current cast count and increment
            int currentCasts = customData.method_10550(CAST_COUNT_KEY);
            int newCastCount = currentCasts + 1;

            // Set the new cast count
            customData.method_10569(CAST_COUNT_KEY, newCastCount);
            rodStack.method_57379(class_9334.field_49628, class_9279.method_57456(customData));

            // Update lore to show cast count (as secondary info below existing lore)
            updateCastLore(rodStack, newCastCount);

        } catch (Exception e) {
            System.err.println("Failed to increment cast counter: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the whole lore list. It keeps every old line that contains neither "Rod Casts:" nor
     * "🎣" and is not exactly the separator, then appends the new cast line. Any unrelated lore
     * line that contains the fishing emoji is therefore dropped too.
     */
    private void updateCastLore(class_1799 rodStack, int castCount) {
        try {
            // Get existing lore
            class_9290 existingLore = rodStack.method_57824(class_9334.field_49632);
            List<class_2561> loreLines = new ArrayList<>();

            // Copy existing lore lines
            if (existingLore != null) {
                for (class_2561 line : existingLore.comp_2400()) {
                    // Skip any existing cast info and separator lines to avoid duplication
                    String lineString = line.getString();
                    if (!lineString.contains("Rod Casts:") && !lineString.contains("🎣") && !lineString.equals(LORE_SEPARATOR)) {
                        loreLines.add(line);
                    }
                }
            }

            // Add cast count info
            String castText = formatCastCount(castCount);
            loreLines.add(class_2561.method_43470(castText));

            // If there is no original lore, frame the cast line with separators
            if (loreLines.size() == 1) {
                loreLines.add(0, class_2561.method_43470(LORE_SEPARATOR));
                loreLines.add(class_2561.method_43470(LORE_SEPARATOR));
            }

            // Set the updated lore
            class_9290 newLore = new class_9290(loreLines);
            rodStack.method_57379(class_9334.field_49632, newLore);

        } catch (Exception e) {
            System.err.println("Failed to update cast lore: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Picks colour codes and a symbol by threshold, checked from the highest down. For example 750
     * lands in the 500 tier and 12345 in the 10000 tier. Below 100 the raw number is used, and
     * from 100 to 999 formatNumber also returns it unchanged.
     */
    private String formatCastCount(int castCount) {
        // Format large numbers nicely
        if (castCount >= 10000) {
            return "§6🎣 Rod Casts: §e" + formatNumber(castCount) + " §6✨";
        } else if (castCount >= 5000) {
            return "§5🎣 Rod Casts: §d" + formatNumber(castCount) + " §5⭐";
        } else if (castCount >= 1000) {
            return "§b🎣 Rod Casts: §3" + formatNumber(castCount) + " §b💎";
        } else if (castCount >= 500) {
            return "§2🎣 Rod Casts: §a" + formatNumber(castCount) + " §2🏆";
        } else if (castCount >= 100) {
            return "§9🎣 Rod Casts: §1" + formatNumber(castCount) + " §9⚡";
        } else {
            return "§7🎣 Rod Casts: §f" + castCount;
        }
    }

    /**
     * 2500000 gives "2.5M", and 12345 gives "12,345" with the default locale's grouping. Values
     * below 1000, including negatives, come back as plain digits.
     */
    private String formatNumber(int number) {
        if (number >= 1000000) {
            return String.format("%.1fM", number / 1000000.0);
        } else if (number >= 1000) {
            return String.format("%,d", number);
        } else {
            return String.valueOf(number);
        }
    }

    /**
     * Get the current cast count for a rod
     */
    public static int getCastCount(class_1799 rodStack) {
        class_2487 customData = rodStack.method_57825(class_9334.field_49628, class_9279.field_49302).method_57461();
        return customData.method_10550(CAST_COUNT_KEY);
    }

    /**
     * Set the cast count for a rod
     */
    public static void setCastCount(class_1799 rodStack, int castCount) {
        class_2487 customData = rodStack.method_57825(class_9334.field_49628, class_9279.field_49302).method_57461();
        customData.method_10569(CAST_COUNT_KEY, castCount);
        rodStack.method_57379(class_9334.field_49628, class_9279.method_57456(customData));

        // Update lore if this is called on a modded rod
        if (rodStack.method_7909() instanceof DeluxeFishingRodItem rodItem) {
            rodItem.updateCastLore(rodStack, castCount);
        }
    }

    /**
     * Initialize cast counter for rods that don't have one yet
     */
    public static void initializeCastCounter(class_1799 rodStack) {
        class_2487 customData = rodStack.method_57825(class_9334.field_49628, class_9279.field_49302).method_57461();
        if (!customData.method_10545(CAST_COUNT_KEY)) {
            setCastCount(rodStack, 0);
        }
    }

    // Standard fishing rod methods
    public boolean method_7870(class_1799 stack) {
        return false;
    }

    public boolean method_7878(class_1799 stack, class_1799 ingredient) {
        return false;
    }

    public int getMaxDamage() {
        return 0;
    }

    public boolean isDamageable() {
        return false;
    }

    public <T extends class_1309> int damageItem(class_1799 stack, int amount, T entity, Consumer<T> breakCallback) {
        return 0;
    }

    // Bundle-style inventory methods for upgrade storage
    @Override
    public boolean method_31566(class_1799 stack, class_1799 otherStack, class_1735 slot, class_5536 clickType, class_1657 player, class_5630 cursorStackReference) {
        if (clickType == class_5536.field_27014 && slot.method_32754(player) && !RodCooldownManager.isOnCooldown(stack)) {
            class_9276 bundleContentsComponent = stack.method_57824(class_9334.field_49650);
            if (bundleContentsComponent == null) {
                return false;
            } else {
                class_9276.class_9277 builder = new class_9276.class_9277(bundleContentsComponent);
                if (otherStack.method_7960()) {
                    class_1799 itemStack = builder.method_57430();
                    if (itemStack != null) {
                        this.playRemoveOneSound(player);
                        cursorStackReference.method_32332(itemStack);
                    }
                }
                stack.method_57379(class_9334.field_49650, builder.method_57435());
                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    public Optional<class_5632> method_32346(class_1799 stack) {
        if (stack.method_57826(class_9334.field_50074) || stack.method_57826(class_9334.field_49638)) {
            return Optional.empty();
        } else {
            class_9276 bundleContentsComponent = stack.method_57824(class_9334.field_49650);
            if (bundleContentsComponent != null && !bundleContentsComponent.method_57429()) {
                List<class_1799> nonEmptyStacks = new ArrayList<>();
                for (class_1799 itemStack : bundleContentsComponent.method_57421()) {
                    if (!itemStack.method_7960()) {
                        nonEmptyStacks.add(itemStack);
                    }
                }
                return Optional.of(new class_5631(new class_9276(nonEmptyStacks)));
            } else {
                return Optional.empty();
            }
        }
    }

    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltip, class_1836 type) {
        class_9276 bundleContentsComponent = stack.method_57824(class_9334.field_49650);
        if (bundleContentsComponent != null) {
            // Bundle contents fullness display
            int i = class_3532.method_59515(bundleContentsComponent.method_57428(), 64);
            if (i > 0) {
                tooltip.add(class_2561.method_43469("item.minecraft.bundle.fullness", i, 64).method_27692(class_124.field_1080));
            }
        }

        // Add cooldown status to tooltip
        if (RodCooldownManager.isOnCooldown(stack)) {
            String timeRemaining = RodCooldownManager.getFormattedCooldown(stack);
            tooltip.add(class_2561.method_43470("§cRod Repair Cooldown: " + timeRemaining).method_27692(class_124.field_1061));
            tooltip.add(class_2561.method_43470("§7Cannot modify upgrades").method_27692(class_124.field_1080));
        }

        // Show current cast count in tooltip (as additional info below lore)
        int castCount = getCastCount(stack);
        if (castCount > 0) {
            tooltip.add(class_2561.method_43470("§7Total Casts: §f" + formatNumber(castCount)));
        }
    }

    // Item entity destruction handling for bundle contents
    public void method_33261(class_1542 entity) {
        class_9276 bundleContentsComponent = entity.method_6983().method_57824(class_9334.field_49650);
        if (bundleContentsComponent != null) {
            entity.method_6983().method_57379(class_9334.field_49650, class_9276.field_49289);
            // When the item entity is destroyed, drop the bundle contents
            class_5328.method_33263(entity, bundleContentsComponent.method_59708());
        }
    }

    /**
     * The pitch is 0.8 plus random × 0.4, so a random value of 0.5 gives 1.0.
     */
    private void playRemoveOneSound(class_1297 entity) {
        entity.method_5783(class_3417.field_34377, 0.8F, 0.8F + entity.method_37908().method_8409().method_43057() * 0.4F);
    }

    private void playInsertSound(class_1297 entity) {
        entity.method_5783(class_3417.field_34376, 0.8F, 0.8F + entity.method_37908().method_8409().method_43057() * 0.4F);
    }
}
