// Stand-in for Brigadier's Suggestions: the completions a SuggestionsBuilder collected.
package com.mojang.brigadier.suggestion;

import java.util.List;

public record Suggestions(List<String> list) {
}
