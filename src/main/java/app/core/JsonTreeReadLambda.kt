package app.core

import kotlinx.serialization.json.JsonElement

// Dispatches on the lexer's next token code; code 6 continues through the recursive scope.
internal suspend fun JsonTreeReader.readLazy(scope: DeepRecursiveScope<Unit, JsonElement>): JsonElement {
    // Only token 6 receives the scope. The two literal codes differ only in the isString flag.
    return when (lexer.peekNextTokenType()) {
        1.toByte() -> readValue(isString = true)
        0.toByte() -> readValue(isString = false)
        6.toByte() -> readObject(scope)
        8.toByte() -> readArray()
        else -> fail(lexer, "Can't begin reading element, unexpected token")
    }
}
