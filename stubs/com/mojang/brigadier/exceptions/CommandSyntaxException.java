// Stand-in for Brigadier's CommandSyntaxException: a typed command that could not be parsed, with where it failed.
package com.mojang.brigadier.exceptions;

import com.mojang.brigadier.Message;
import com.mojang.brigadier.StringReader;

public class CommandSyntaxException extends Exception {
    private final String input;
    private final int cursor;

    public CommandSyntaxException(String message, StringReader reader) {
        super(message);
        this.input = reader.getString();
        this.cursor = reader.getCursor();
    }

    /** An error met while running a command, not while parsing it: only its message. */
    public CommandSyntaxException(Message message) {
        super(message.getString());
        this.input = null;
        this.cursor = -1;
    }

    public int getCursor() {
        return cursor;
    }

    /** The message plus where it failed, e.g. "Incorrect argument for command at position 7: bounty <--[HERE]". */
    @Override
    public String getMessage() {
        if (input == null) {
            return super.getMessage();
        }
        String before = input.substring(Math.max(0, cursor - 10), cursor);
        return super.getMessage() + " at position " + cursor + ": " + (cursor > 10 ? "..." : "") + before + "<--[HERE]";
    }
}
