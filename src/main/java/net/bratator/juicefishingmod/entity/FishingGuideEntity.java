/*
 * Defines a guide mob that stays in place and cannot be hurt, bound to one fishing area. When a
 * player interacts with it, it sends a randomly chosen chat line about that area's legendary
 * Pokémon. The assigned area sets both the displayed name and the message pool, so the
 * constructor, the setter and the NBT load each re-apply the name after setting the area.
 * Stillness is enforced in several places: cleared AI goals plus a per-tick stop goal, the same
 * stop in the mob tick, and push handling that does nothing. A per-guide map held in memory
 * throttles repeat interactions from each player.
 */
package net.bratator.juicefishingmod.entity;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1352;
import net.minecraft.class_1361;
import net.minecraft.class_1376;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.bratator.juicefishingmod.data.FishAreaData;

public class FishingGuideEntity extends class_1308 {

    /**
     * Never null in the shown code: the constructor seeds it, and a bad saved name falls back to
     * that same default.
     */
    private FishAreaData.FishingArea assignedArea;
    /**
     * Kept within 1–10 by both the setter and the NBT loader, and exposed through getSkinVariant.
     */
    private int skinVariant = 1;
    /**
     * Holds the time of each player's last accepted interaction, keyed by UUID, in wall-clock
     * milliseconds. It is held only in memory and never written to NBT, so a reloaded entity
     * starts with an empty map; entries are never removed.
     */
    private final Map<UUID, Long> playerCooldowns = new HashMap<>();
    /**
     * Compared with a strict less-than, so a player exactly 10000 ms after their last accepted
     * interaction is served again.
     */
    private static final long INTERACTION_COOLDOWN = 10000; // 10 seconds in milliseconds

    // Define legendary Pokemon messages for each zone
    private static final Map<FishAreaData.FishingArea, String[]> LEGENDARY_POKEMON_MESSAGES = new HashMap<>() {{
        // Each listed area has three alternative lines. §6 and §f are Minecraft formatting codes
        // that turn the Pokémon names gold and then back to white. An area missing from this map
        // gets the fallback line in sendLegendaryPokemonMessage.
        put(FishAreaData.FishingArea.ACHELOUS_SPRINGS, new String[]{
            "Legend has it that the emotion Pokémon §6Mesprit§f, the knowledge Pokémon §6Uxie§f, and the willpower Pokémon §6Azelf §fcan be fished up in these sacred waters!",
            "Ancient tales speak of the lake guardians - §6Mesprit§f, §6Uxie§f, and §6Azelf §f- that dwell beneath these mystical springs!",
            "Whispers tell of the legendary trio §6Mesprit§f, §6Uxie§f, and §6Azelf §fthat guard the secrets of these ancient waters!"
        });
        put(FishAreaData.FishingArea.THALASSA_COVE, new String[]{
            "Legend speaks of the ocean guardian §6Lugia§f, the noble warrior §6Keldeo§f, and sea prince §6Manaphy §fswimming in these mystical waters!",
            "Ancient tales tell of three legendary beings: the diving §6Lugia§f, the resolute §6Keldeo§f, and the heart-swapping §6Manaphy §fthat call this cove home!",
            "Mariners whisper of the silver guardian §6Lugia§f, sword of justice §6Keldeo§f, and oceanic wanderer §6Manaphy §fthat grace these sacred depths!"
        });
        put(FishAreaData.FishingArea.NEREIDS_DEPTHS, new String[]{
            "The darkest depths harbor the malevolent §6Wo-Chien§f, nightmare bringer §6Darkrai§f, and the artificial §6Type: Null §fin their shadowy embrace!",
            "Ancient curses speak of the grudge-bearing §6Wo-Chien§f, dream eater §6Darkrai§f, and synthetic beast §6Type: Null §flurking in these abyssal waters!",
            "Legends warn of the vengeful §6Wo-Chien§f, pitch-black §6Darkrai§f, and experimental §6Type: Null §fthat dwell in these forbidden depths!"
        });
        put(FishAreaData.FishingArea.HALIEIA_BAY, new String[]{
            "The bay resonates with the presence of the eon duo §6Latios §fand §6Latias§f, alongside the sea basin §6Kyogre §fin these expansive waters!",
            "Soaring legends tell of the jet plane §6Latios§f, the sight-sharing §6Latias§f, and the ocean's creator §6Kyogre §fthat patrol these open seas!",
            "Ancient myths speak of the telepathic siblings §6Latios §fand §6Latias§f, joined by the primordial leviathan §6Kyogre §fin these boundless waters!"
        });
        put(FishAreaData.FishingArea.NAIADS_HOLLOW, new String[]{
            "The hollow echoes with the presence of the land spirit §6Tapu Fini§f, grassland sword §6Virizion§f, and the envious §6Chi-Yu §fin these mystical waters!",
            "Island guardians speak of the purifying §6Tapu Fini§f, the forest protector §6Virizion§f, and the malicious §6Chi-Yu §fthat inhabit this sacred grove!",
            "Whispered tales tell of the mist-weaving §6Tapu Fini§f, noble defender §6Virizion§f, and the jealous §6Chi-Yu §fthat dwell in these enchanted shallows!"
        });
    }};

    /**
     * The default area must be set before updateNameAndAppearance runs, because that method reads
     * assignedArea. A later NBT load or setAssignedArea call may replace it.
     */
    public FishingGuideEntity(class_1299<? extends class_1308> entityType, class_1937 world) {
        super(entityType, world);
        this.assignedArea = FishAreaData.FishingArea.ACHELOUS_SPRINGS;
        this.updateNameAndAppearance();
        this.method_5684(true); // Cannot be hurt
    }

    /**
     * Built from the base mob attribute builder and registered as this type's defaults in
     * ModEntities.registerModEntities; movement speed is pinned at zero.
     */
    public static class_5132.class_5133 createFishingGuideAttributes() {
        return class_1308.method_26828()
                .method_26868(class_5134.field_23716, 20.0D)
                .method_26868(class_5134.field_23719, 0.0D) // No movement
                .method_26868(class_5134.field_23718, 1.0D)
                .method_26868(class_5134.field_23717, 16.0D);
    }

    /**
     * Clearing both selectors first drops any goals the superclass added. The goals added back
     * only turn the head: priority 1 watches players within 8 blocks and priority 2 looks around
     * idly. StayStillGoal at priority 3 repeats the stop every tick.
     */
    @Override
    protected void method_5959() {
        // Remove all AI goals to make NPC completely stationary
        this.field_6201.method_35113(goal -> true);
        this.field_6185.method_35113(goal -> true);

        // Only allow looking at players for aesthetics
        this.field_6201.method_6277(1, new class_1361(this, class_1657.class, 8.0F));
        this.field_6201.method_6277(2, new class_1376(this));

        // Add goal to prevent any movement
        this.field_6201.method_6277(3, new StayStillGoal(this));
    }

    /**
     * Refreshes the name at once, so the label always matches the area the messages come from.
     */
    public void setAssignedArea(FishAreaData.FishingArea area) {
        this.assignedArea = area;
        this.updateNameAndAppearance();
    }

    /**
     * Sets an aqua (§b) custom name, so an area displayed as X becomes "X Guide", and marks the
     * name as visible.
     */
    private void updateNameAndAppearance() {
        String areaName = this.assignedArea.getDisplayName();
        this.method_5665(class_2561.method_43470("§b" + areaName + " Guide"));
        this.method_5880(true);
    }

    /**
     * On the client this returns at once with the same result as the server path, so messaging and
     * cooldown bookkeeping happen only on the server.
     */
    @Override
    protected class_1269 method_5992(class_1657 player, class_1268 hand) {
        if (this.method_37908().field_9236) {
            return class_1269.field_5812;
        }

        // On the server the interacting player is expected to be a server player, which the chat
        // calls below need.
        class_3222 serverPlayer = (class_3222) player;
        UUID playerId = serverPlayer.method_5667();
        long currentTime = System.currentTimeMillis();

        // Check if player is on cooldown
        if (playerCooldowns.containsKey(playerId)) {
            long lastInteraction = playerCooldowns.get(playerId);
            if (currentTime - lastInteraction < INTERACTION_COOLDOWN) {
                // Player is on cooldown, send cooldown message
                serverPlayer.method_7353(class_2561.method_43470("§7" + this.method_5797().getString() + ": §fI just shared those legends with you! Let me think of more stories to tell."), false);
                return class_1269.field_5812;
            }
        }

        // Send legendary Pokemon message for the assigned zone
        sendLegendaryPokemonMessage(serverPlayer);

        // Update player's cooldown
        playerCooldowns.put(playerId, currentTime);

        return class_1269.field_5812;
    }

    /**
     * Looks up the area's pool and picks one entry using the entity's random source, at an index
     * from 0 to length−1 (0–2 for the three-line pools). A missing or empty pool gets a generic
     * line instead. The speaker prefix reuses the current custom name.
     */
    private void sendLegendaryPokemonMessage(class_3222 player) {
        String[] messages = LEGENDARY_POKEMON_MESSAGES.get(this.assignedArea);
        if (messages != null && messages.length > 0) {
            // Pick a random message from the zone's messages
            String message = messages[this.method_59922().method_43048(messages.length)];

            // Send the message
            player.method_7353(class_2561.method_43470("§b" + this.method_5797().getString() + ": §f" + message), false);
        } else {
            // Fallback message if no specific messages are defined
            player.method_7353(class_2561.method_43470("§b" + this.method_5797().getString() + ": §fThese waters hold ancient secrets about legendary Pokémon, but the tales escape me..."), false);
        }
    }

    /**
     * Clamps rather than rejects: 0 becomes 1 and 15 becomes 10.
     */
    public void setSkinVariant(int variant) {
        this.skinVariant = Math.max(1, Math.min(10, variant));
    }

    public int getSkinVariant() {
        return skinVariant;
    }

    /**
     * Stores the area as its enum constant name, plus a marker flag that readNbt requires before
     * restoring any guide fields.
     */
    @Override
    public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        nbt.method_10582("AssignedArea", this.assignedArea.name());
        nbt.method_10569("SkinVariant", this.skinVariant);
        nbt.method_10556("IsFishingGuide", true);
    }

    /**
     * Without the IsFishingGuide flag, the constructor defaults stay in place. Unlike the setter,
     * this resets an out-of-range variant to 1 instead of clamping it, so a saved 15 loads as 1.
     */
    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        if (nbt.method_10577("IsFishingGuide")) {
            // A name that matches no constant throws IllegalArgumentException and falls back to
            // the constructor's default area.
            try {
                this.assignedArea = FishAreaData.FishingArea.valueOf(nbt.method_10558("AssignedArea"));
            } catch (IllegalArgumentException e) {
                this.assignedArea = FishAreaData.FishingArea.ACHELOUS_SPRINGS;
            }
            this.skinVariant = nbt.method_10550("SkinVariant");
            if (this.skinVariant < 1 || this.skinVariant > 10) {
                this.skinVariant = 1;
            }
            // Re-applied so the name follows the loaded area, and the cannot-be-hurt flag is set
            // again after the superclass load.
            this.updateNameAndAppearance();
            this.method_5684(true); // Cannot be hurt
        }
    }

    /**
     * Stops navigation and zeroes velocity before the superclass tick. This repeats
     * StayStillGoal's work, so stillness does not depend on the goal alone.
     */
    @Override
    protected void method_5958() {
        // Force the entity to stay completely still every tick
        this.method_5942().method_6340();
        this.method_18799(class_243.field_1353);
        super.method_5958();
    }

    /**
     * Together with the two empty push overrides below, collisions neither move the guide nor let
     * it shove other entities.
     */
    @Override
    public boolean method_5810() {
        return false; // Make entity unable to be pushed
    }

    @Override
    public void method_5697(class_1297 entity) {
        // Don't push entity when other entities collide with it
    }

    @Override
    protected void method_6087(class_1297 entity) {
        // Don't push other entities away
    }

    /**
     * Answers true for every damage source without inspecting it, alongside the flag set in the
     * constructor and readNbt.
     */
    @Override
    public boolean method_5679(class_1282 damageSource) {
        // Make entity invulnerable
        return true;
    }

    @Override
    public boolean method_17326() {
        return true; // Never despawns
    }

    /**
     * Both the start and continue checks return true unconditionally, so once added the goal never
     * ends, and its tick keeps navigation stopped and velocity at zero.
     */
    private static class StayStillGoal extends class_1352 {
        private final FishingGuideEntity guide;

        public StayStillGoal(FishingGuideEntity guide) {
            this.guide = guide;
        }

        @Override
        public boolean method_6264() {
            return true; // Always active
        }

        @Override
        public boolean method_6266() {
            return true; // Always continue
        }

        @Override
        public void method_6268() {
            // Force stop all navigation and movement every tick
            this.guide.method_5942().method_6340();
            this.guide.method_18799(class_243.field_1353);
        }
    }
}
