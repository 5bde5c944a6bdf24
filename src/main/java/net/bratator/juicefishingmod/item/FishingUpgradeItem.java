/*
 * An item that holds a fixed upgrade category, a numeric tier and a display string, and builds its
 * own tooltip from them. The tooltip method first adds the base lines, then a "Tier N" line
 * coloured by getTierColor, then hands off by category to one effects helper. Each helper writes
 * an "Effects:" header and the fixed lines for tiers 1 to 4. It ends with a usage hint. For the
 * BAIT category the stack is also passed to BaitConsumptionManager so it can add its own
 * consumption line. The two static helpers let other code check the category of any stack without
 * casting.
 */
package net.bratator.juicefishingmod.item;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2561;
import net.bratator.juicefishingmod.util.BaitConsumptionManager;

public class FishingUpgradeItem extends class_1792 {
    /**
     * Chooses which effects helper the tooltip calls. It must not be null: the switch in the
     * tooltip method would throw NullPointerException on a null enum.
     */
    private final UpgradeType upgradeType;
    /**
     * Not range-checked. Any value outside 1 to 4 gets the default colour and no effect lines,
     * only the "Effects:" header.
     */
    private final int tier;
    /**
     * Only stored and returned by getDisplayName. The tooltip text here does not use it.
     */
    private final String displayName;
    
    /**
     * All three values are fixed at construction, so every stack of one registered instance shows
     * the same category and tier.
     */
    public FishingUpgradeItem(class_1792.class_1793 settings, UpgradeType upgradeType, int tier, String displayName) {
        super(settings);
        this.upgradeType = upgradeType;
        this.tier = tier;
        this.displayName = displayName;
    }
    
    public UpgradeType getUpgradeType() {
        return upgradeType;
    }
    
    public int getTier() {
        return tier;
    }
    
    public String getDisplayName() {
        return displayName;
    }
    
    /**
     * Returns false for any stack whose item is not a FishingUpgradeItem, so callers need no cast
     * or null check. The enum comparison uses identity.
     */
    public static boolean isUpgradeType(class_1799 stack, UpgradeType type) {
        if (stack.method_7909() instanceof FishingUpgradeItem upgradeItem) {
            return upgradeItem.getUpgradeType() == type;
        }
        return false;
    }
    
    /**
     * Unlike isUpgradeType, this returns null for non-upgrade items, so callers must null-check
     * before switching on the result.
     */
    public static UpgradeType getUpgradeType(class_1799 stack) {
        if (stack.method_7909() instanceof FishingUpgradeItem upgradeItem) {
            return upgradeItem.getUpgradeType();
        }
        return null;
    }
    
    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltip, class_1836 type) {
        // Called first so the inherited lines come before the tier and effect lines.
        super.method_7851(stack, context, tooltip, type);
        
        // The tier number is shown as given. For example, tier 3 yields "Tier 3" coloured with
        // field_1076, and tier 7 yields "Tier 7" with the default field_1068.
        tooltip.add(class_2561.method_43470("Tier " + tier).method_27692(getTierColor()));
        
        // Each case ends in break, so exactly one helper runs. A constant not listed here adds no
        // effects block, but the hint lines below are still appended.
        switch (upgradeType) {
            case BOBBER:
                addBobberEffects(tooltip);
                break;
            case SINKER:
                addSinkerEffects(tooltip);
                break;
            case LURE:
                addLureEffects(tooltip);
                break;
            case REEL:
                addReelEffects(tooltip);
                break;
            case POLE:
                addPoleEffects(tooltip);
                break;
            case BAIT:
                // The descriptive bait lines come before the consumption line, so the worded
                // consumption hints sit just above the stack-specific chance from the manager.
                addBaitEffects(tooltip);
                // Show the bait consumption chance
                BaitConsumptionManager.addConsumptionTooltip(stack, tooltip);
                break;
        }
        
        tooltip.add(class_2561.method_43470(""));
        // Added for every category, after the effects block. It carries two style constants
        // through method_27695, unlike the single-style method_27692 used elsewhere.
        tooltip.add(class_2561.method_43470("Place in fishing rod upgrade slots")
            .method_27695(class_124.field_1080, class_124.field_1056));
    }
    
    private class_124 getTierColor() {
        // Switch expression over the tier. Values 1 to 4 each get a distinct constant, and
        // everything else (0, negatives, 5 and above) falls to default. For example, tier 0 gives
        // field_1068.
        return switch (tier) {
            case 1 -> class_124.field_1060;
            case 2 -> class_124.field_1078;
            case 3 -> class_124.field_1076;
            case 4 -> class_124.field_1065;
            default -> class_124.field_1068;
        };
    }
    
    /**
     * Arrow-form cases never fall through, so only the lines of the exact tier are added. Tier 1
     * adds two lines and tiers 2 to 4 add three each. No default branch means an out-of-range tier
     * leaves the header alone.
     */
    private void addBobberEffects(List<class_2561> tooltip) {
        tooltip.add(class_2561.method_43470("Effects:").method_27692(class_124.field_1054));
        switch (tier) {
            case 1 -> {
                tooltip.add(class_2561.method_43470("• Slight increase in bite detection").method_27692(class_124.field_1060));
                tooltip.add(class_2561.method_43470("• Improved visibility underwater").method_27692(class_124.field_1060));
            }
            case 2 -> {
                // The first line of each tier from 2 up uses a colour different from the plain
                // field_1060 lines, so the headline effect stands out.
                tooltip.add(class_2561.method_43470("• Bright! Makes a ding on bites").method_27692(class_124.field_1075));
                tooltip.add(class_2561.method_43470("• Moderate increase in bite detection").method_27692(class_124.field_1060));
                tooltip.add(class_2561.method_43470("• Audio notification system").method_27692(class_124.field_1060));
            }
            case 3 -> {
                tooltip.add(class_2561.method_43470("• Nearly invisible to fish, Allowing for Higher Fish Rarity").method_27692(class_124.field_1075));
                tooltip.add(class_2561.method_43470("• Significant reduction in trash chance").method_27692(class_124.field_1060));
                tooltip.add(class_2561.method_43470("• Stealth fishing advantage").method_27692(class_124.field_1060));
            }
            case 4 -> {
                tooltip.add(class_2561.method_43470("• Increased treasure drops").method_27692(class_124.field_1076));
                tooltip.add(class_2561.method_43470("• Higher shiny Pokémon chance").method_27692(class_124.field_1065));
                tooltip.add(class_2561.method_43470("• Slight increase in legendary Pokémon pull").method_27692(class_124.field_1065));
            }
        }
    }
    
    /**
     * Same layout as the bobber helper: a header, two lines for tier 1 and three for tiers 2 to 4,
     * with nothing beyond tier 4.
     */
    private void addSinkerEffects(List<class_2561> tooltip) {
        tooltip.add(class_2561.method_43470("Effects:").method_27692(class_124.field_1054));
        switch (tier) {
            case 1 -> {
                tooltip.add(class_2561.method_43470("• Slight increase in fishing speed").method_27692(class_124.field_1060));
                tooltip.add(class_2561.method_43470("• Improved casting stability").method_27692(class_124.field_1060));
            }
            case 2 -> {
                tooltip.add(class_2561.method_43470("• Heavier fish attraction").method_27692(class_124.field_1078));
                tooltip.add(class_2561.method_43470("• Moderate increase in treasure chance").method_27692(class_124.field_1060));
                tooltip.add(class_2561.method_43470("• Deeper water access").method_27692(class_124.field_1060));
            }
            case 3 -> {
                tooltip.add(class_2561.method_43470("• Moderate reduction in trash chance").method_27692(class_124.field_1076));
                tooltip.add(class_2561.method_43470("• Significant increase in baby Pokémon chance").method_27692(class_124.field_1076));
                tooltip.add(class_2561.method_43470("• Gentle fishing approach, Allows for fishing Lighter Fish").method_27692(class_124.field_1060));
            }
            case 4 -> {
                // Every tier 4 line in this helper uses field_1065, the same constant getTierColor
                // returns for tier 4.
                tooltip.add(class_2561.method_43470("• Double loot from catches").method_27692(class_124.field_1065));
                tooltip.add(class_2561.method_43470("• Catch Fish from any zone").method_27692(class_124.field_1065));
                tooltip.add(class_2561.method_43470("• Ultimate fishing versatility").method_27692(class_124.field_1065));
            }
        }
    }
    
    /**
     * Tier 3 mixes a drawback line and a neutral line around the bonus. The colours differ per
     * line so each kind can be told apart.
     */
    private void addLureEffects(List<class_2561> tooltip) {
        tooltip.add(class_2561.method_43470("Effects:").method_27692(class_124.field_1054));
        switch (tier) {
            case 1 -> {
                tooltip.add(class_2561.method_43470("• Slight increase in fish attraction").method_27692(class_124.field_1060));
                tooltip.add(class_2561.method_43470("• Slightly shorter wait times").method_27692(class_124.field_1060));
            }
            case 2 -> {
                tooltip.add(class_2561.method_43470("• Significant increase in shiny rate").method_27692(class_124.field_1078));
                tooltip.add(class_2561.method_43470("• Small treasure boost").method_27692(class_124.field_1060));
                tooltip.add(class_2561.method_43470("• Sparkling attraction").method_27692(class_124.field_1060));
            }
            case 3 -> {
                // The only field_1061 line in the file, set apart from the bonus colours.
                tooltip.add(class_2561.method_43470("• High trash rate").method_27692(class_124.field_1061));
                tooltip.add(class_2561.method_43470("• Large increase in Hidden Ability chance").method_27692(class_124.field_1076));
                tooltip.add(class_2561.method_43470("• Risk vs reward fishing").method_27692(class_124.field_1080));
            }
            case 4 -> {
                tooltip.add(class_2561.method_43470("• Random boost or defect per cast").method_27692(class_124.field_1065));
                tooltip.add(class_2561.method_43470("• Ultra rare Ultra Beast chance").method_27692(class_124.field_1065));
                tooltip.add(class_2561.method_43470("• Legendary encounter potential").method_27692(class_124.field_1065));
            }
        }
    }
    
    /**
     * Same two-then-three line pattern as the other non-bait helpers. Its tier 4 block ends on a
     * field_1060 line rather than field_1065.
     */
    private void addReelEffects(List<class_2561> tooltip) {
        tooltip.add(class_2561.method_43470("Effects:").method_27692(class_124.field_1054));
        switch (tier) {
            case 1 -> {
                tooltip.add(class_2561.method_43470("• Slight increase in reel-in speed").method_27692(class_124.field_1060));
                tooltip.add(class_2561.method_43470("• Smoother reeling action").method_27692(class_124.field_1060));
            }
            case 2 -> {
                tooltip.add(class_2561.method_43470("• Large increase in catching speed").method_27692(class_124.field_1078));
                tooltip.add(class_2561.method_43470("• Reduced fishing time").method_27692(class_124.field_1060));
                tooltip.add(class_2561.method_43470("• Efficient retrieval system").method_27692(class_124.field_1060));
            }
            case 3 -> {
                tooltip.add(class_2561.method_43470("• Increased Chance for Higher IV Pokemon").method_27692(class_124.field_1076));
                tooltip.add(class_2561.method_43470("• Handle Catching Pokemon With a breeze").method_27692(class_124.field_1060));
                tooltip.add(class_2561.method_43470("• Increased Fishing up Pokemon").method_27692(class_124.field_1060));
            }
            case 4 -> {
                tooltip.add(class_2561.method_43470("• Increased shiny chance").method_27692(class_124.field_1065));
                tooltip.add(class_2561.method_43470("• Premium fishing experience").method_27692(class_124.field_1065));
                tooltip.add(class_2561.method_43470("• Mastercraft construction").method_27692(class_124.field_1060));
            }
        }
    }
    
    /**
     * Tier 1 is the only entry that names a concrete amount (+1 block). The other lines are
     * qualitative.
     */
    private void addPoleEffects(List<class_2561> tooltip) {
        tooltip.add(class_2561.method_43470("Effects:").method_27692(class_124.field_1054));
        switch (tier) {
            case 1 -> {
                tooltip.add(class_2561.method_43470("• +1 block casting range").method_27692(class_124.field_1060));
                tooltip.add(class_2561.method_43470("• Slight increase in rod durability").method_27692(class_124.field_1060));
            }
            case 2 -> {
                tooltip.add(class_2561.method_43470("• Moderate increase in Cobblemon bite rate").method_27692(class_124.field_1078));
                tooltip.add(class_2561.method_43470("• Bonus fishing XP").method_27692(class_124.field_1060));
                tooltip.add(class_2561.method_43470("• Cobblemon specialist design").method_27692(class_124.field_1060));
            }
            case 3 -> {
                tooltip.add(class_2561.method_43470("• Large increase in higher IV Pokémon").method_27692(class_124.field_1076));
                tooltip.add(class_2561.method_43470("• Superior strength material").method_27692(class_124.field_1060));
                tooltip.add(class_2561.method_43470("• Competition-grade fishing").method_27692(class_124.field_1060));
            }
            case 4 -> {
                // The first two tier 4 lines use field_1065 and the third uses field_1060, the
                // same mix the reel helper ends with.
                tooltip.add(class_2561.method_43470("• Catch Loot from any zone").method_27692(class_124.field_1065));
                tooltip.add(class_2561.method_43470("• Access to all Loot From any Zone").method_27692(class_124.field_1065));
                tooltip.add(class_2561.method_43470("• Ultimate fishing versatility").method_27692(class_124.field_1060));
            }
        }
    }
    
/**
 * Unlike the other helpers, each tier adds two extra field_1080 lines describing the base
 * consumption chance and its growth per use. That gives three lines for tier 1 and four for tiers
 * 2 to 4. These lines are fixed wording per tier; the actual chance is added separately by the
 * manager call in the tooltip method.
 */
private void addBaitEffects(List<class_2561> tooltip) {
    tooltip.add(class_2561.method_43470("Effects:").method_27692(class_124.field_1054));
        // Arrow cases, so despite the uneven indentation below each tier's block is separate and
        // does not fall into the next.
        switch (tier) {
        case 1 -> {
                tooltip.add(class_2561.method_43470("• Slight increase in fish attraction").method_27692(class_124.field_1060));
                tooltip.add(class_2561.method_43470("• Low base consumption chance").method_27692(class_124.field_1080));
            tooltip.add(class_2561.method_43470("• Moderate chance increase per use").method_27692(class_124.field_1080));
            }
        case 2 -> {
                tooltip.add(class_2561.method_43470("• Faster bite rate").method_27692(class_124.field_1078));
                tooltip.add(class_2561.method_43470("• Significant increase in fish attraction").method_27692(class_124.field_1060));
            tooltip.add(class_2561.method_43470("• Very low base consumption chance").method_27692(class_124.field_1080));
            tooltip.add(class_2561.method_43470("• Small chance increase per use").method_27692(class_124.field_1080));
        }
            case 3 -> {
                tooltip.add(class_2561.method_43470("• Moderate increase in legendary chance").method_27692(class_124.field_1076));
                tooltip.add(class_2561.method_43470("• Increased treasure drops").method_27692(class_124.field_1060));
            tooltip.add(class_2561.method_43470("• Moderate base consumption chance").method_27692(class_124.field_1080));
            tooltip.add(class_2561.method_43470("• High chance increase per use").method_27692(class_124.field_1080));
        }
            case 4 -> {
                tooltip.add(class_2561.method_43470("• Large increase in Cobblemon pulls").method_27692(class_124.field_1065));
                tooltip.add(class_2561.method_43470("• Attracts rare species").method_27692(class_124.field_1065));
            // Tier 4 reuses the "very low" wording of tier 2 rather than continuing the rising
            // trend of tier 3.
            tooltip.add(class_2561.method_43470("• Very low base consumption chance").method_27692(class_124.field_1080));
            tooltip.add(class_2561.method_43470("• Slight chance increase per use").method_27692(class_124.field_1080));
        }
    }
}
}
