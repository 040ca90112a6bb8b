/*
 * Collects stateless helpers that other code calls by name. They cover coroutine-context element
 * arithmetic, stream and collection-to-array copying, JSON error-message building with abbreviated
 * input, serial-descriptor lookups, and Compose pieces for a settings card, result launchers, back
 * handling and focus highlighting. The only shared state is the @JvmField constant arrays, which
 * some helpers return instead of allocating new empty arrays. The composables rely on remember,
 * rememberUpdatedState and DisposableEffect so that state and platform registrations survive
 * recomposition.
 */
package app.core

import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.provider.Settings

import androidx.activity.ComponentActivity
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.Dp
import androidx.datastore.core.Serializer
import androidx.lifecycle.ViewModelProvider

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory

import java.io.ByteArrayOutputStream
import java.io.Closeable
import java.io.InputStream

import kotlin.math.max

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.serialization.descriptors.SerialDescriptor

object AudioOptions {
    /**
     * Lowercase hex alphabet indexed by nibble value, so index 11 yields 'b'.
     */
    @JvmField
    val HEX_DIGITS = "0123456789abcdef".toCharArray()

    /**
     * A single zero-length array that toObjectArray returns for every empty collection, so empty
     * results share one instance.
     */
    @JvmField
    val EMPTY_OBJECTS = arrayOfNulls<Any?>(0)

    @JvmField
    val EMPTY_DESCRIPTORS = emptyArray<SerialDescriptor>()

    @JvmField
    val EMPTY_SERIALIZERS = emptyArray<MessageSink>()

    /**
     * A single element holds exactly one key, so removing a matching key leaves EmptyContext, and
     * any other key leaves the element unchanged.
     */
    fun minusKey(context: ContextElement, key: ContextKey): CoroutineScopes {
        return if (context.key == key) EmptyContext else context
    }

    /**
     * Lookup on a single element returns the element itself only when its key is equal under ==,
     * and null otherwise.
     */
    fun getIfKey(context: ContextElement, key: ContextKey): ContextElement? {
        return if (context.key == key) context else null
    }

    /**
     * Adding EmptyContext leaves base unchanged. Otherwise every element of context is folded into
     * base, starting from base, through ContextFoldOp.
     */
    fun plusContext(base: CoroutineScopes, context: CoroutineScopes): CoroutineScopes {
        return if (context === EmptyContext) base
        else context.fold(base, ContextFoldOp)
    }

    fun requireFrame(frame: SuspendFrame) {
        // Intentionally does nothing.
    }

    /**
     * Builds a synthetic frame whose class is "_COROUTINE." plus name and whose method is "_",
     * borrowing the file and line of e's top frame. For example, name "BOUNDARY" gives class
     * "_COROUTINE.BOUNDARY". An exception with an empty stack trace makes the [0] index throw.
     */
    fun createCoroutineStackFrame(name: String, e: Exception): StackTraceElement {
        val stackTraceElement = e.stackTrace[0]
        return StackTraceElement("_COROUTINE.$name", "_", stackTraceElement.fileName, stackTraceElement.lineNumber)
    }

    /**
     * Starts with capacity max(DEFAULT_BUFFER_SIZE, available()) so a stream reporting 20000
     * available bytes needs no regrowth. It reads 8 KiB chunks until read returns -1, and a
     * zero-length read just loops again. The stream is left open for the caller to close.
     */
    fun readBytes(stream: InputStream): ByteArray {
        val output = ByteArrayOutputStream(max(DEFAULT_BUFFER_SIZE, stream.available()))
        val buf = ByteArray(DEFAULT_BUFFER_SIZE)
        var read = stream.read(buf)
        while (read >= 0) {
            output.write(buf, 0, read)
            read = stream.read(buf)
        }
        return output.toByteArray()
    }

    /**
     * The Integer constructor always allocates a new box, unlike Integer.valueOf, which may return
     * a cached one.
     */
    fun boxInt(value: Int): Integer = Integer(value)

    /**
     * Characters below '~' index the class table by their code. '~' and every higher character get
     * 0 without touching the table.
     */
    fun lookupCharCode(code: Char): Byte = if (code < '~') CharClasses.table[code.code] else 0

    /**
     * Accepts both letter cases, so 'C' gives 67 - 65 + 10 = 12 and '7' gives 7. Any other
     * character throws IllegalArgumentException.
     */
    fun hexDigitValue(code: Char): Int = when (code) {
        in '0'..'9' -> code.code - '0'.code
        in 'a'..'f' -> code.code - 'a'.code + 10
        in 'A'..'F' -> code.code - 'A'.code + 10
        else -> throw IllegalArgumentException("Unexpected hex digit: $code")
    }

    /**
     * Turns a token byte into a phrase for error messages. Codes not listed, such as 0 or 3, fall
     * through to "valid token".
     */
    fun describeToken(token: Byte): String = when (token.toInt()) {
        1 -> "quotation mark '\"'"
        2 -> "string escape sequence '\\'"
        4 -> "comma ','"
        5 -> "colon ':'"
        6 -> "start of the object '{'"
        7 -> "end of the object '}'"
        8 -> "start of the array '['"
        9 -> "end of the array ']'"
        10 -> "end of the input"
        127 -> "invalid token"
        else -> "valid token"
    }

    /**
     * The abbreviated input goes after a newline, and the offset prefix is added only when
     * position is non-negative.
     */
    fun jsonInputError(message: String, input: CharSequence, position: Int): JsonDecodingException {
        return unexpectedTokenError(position, "$message\nJSON input: ${input.abbreviateInput(position)}")
    }

    /**
     * A negative position means the offset is unknown, so the prefix is dropped. Position 12 with
     * message "x" gives "Unexpected JSON token at offset 12: x".
     */
    fun unexpectedTokenError(position: Int, message: String): JsonDecodingException {
        if (position < 0) return JsonDecodingException(message)
        return JsonDecodingException("Unexpected JSON token at offset $position: $message")
    }

    // Long input is cut down to a window around the position, or to its tail when no position is known.
    fun CharSequence.abbreviateInput(position: Int): CharSequence {
        if (length < 200) return this
        // Without a position only the tail is kept. For a 500-character input that is indices 440
        // to 499, prefixed with ".....".
        if (position == -1) {
            val windowSize = length - 60
            if (windowSize > 0) {
                return "....." + subSequence(windowSize, length).toString()
            }
            return this
        }
        // The window spans 30 characters either side, clamped to the bounds. Position 100 in 500
        // characters keeps 70 to 129 with "....." on both sides. Position 10 clamps start from -20
        // to 0, so no prefix is added, and ends at 40 with a suffix.
        val start = position - 30
        val end = position + 30
        val prefix = if (start <= 0) "" else "....."
        val suffix = if (end >= length) "" else "....."
        return "$prefix${subSequence(if (start < 0) 0 else start, if (end > length) length else end)}$suffix"
    }

    /**
     * Builds and returns the exception rather than throwing it, naming the descriptor's serial
     * name and kind in the message.
     */
    fun invalidMapKeyError(serialDescriptor: SerialDescriptor): JsonOutputException {
        return JsonOutputException("Value of type '${serialDescriptor.serialName}' " +
                "can't be used in JSON as a key in the map. " +
                "It should have either primitive or enum kind, but its kind is '${serialDescriptor.kind}'." +
                "\nUse 'allowStructuredMapKeys = true' in 'Json {}' builder to convert such maps to [key1, value1, key2, value2,...] arrays."
           )
    }

    /**
     * Passes -1 so the message carries no offset, and the input is cut to its last 60 characters
     * when it is 200 characters or longer.
     */
    fun specialFloatWithKeyError(value: Number?, key: String, input: String): JsonDecodingException {
        return unexpectedTokenError(-1, "Unexpected special floating-point value $value with key $key. By default, non-finite floating point values are prohibited because they do not conform JSON specification." +
                " It is possible to deserialize them using 'JsonBuilder.allowSpecialFloatingPointValues = true'" +
                "\nCurrent output: ${input.abbreviateInput(-1)}")
    }

    fun specialFloatError(input: String, value: Number?): JsonOutputException {
        return JsonOutputException("Unexpected special floating-point value $value. By default, non-finite floating point values are prohibited because they do not conform JSON specification." +
                " It is possible to deserialize them using 'JsonBuilder.allowSpecialFloatingPointValues = true'" +
                "\nCurrent output: ${input.abbreviateInput(-1)}")
    }

    /**
     * The value appears only in the message; reporting is left to writer.fail.
     */
    fun throwNonFiniteValue(writer: JsonWriter, value: Number?) {
        writer.fail(
            "Unexpected special floating-point value $value. By default, " +
                "non-finite floating point values are prohibited because they do not conform JSON specification"
        )
    }

    /**
     * Always throws SerializerException. A null subClassName means the discriminator was absent,
     * while a non-null one gets registration advice. A baseClass that is not a NamedClass fails
     * the cast first with ClassCastException.
     */
    fun throwSubtypeNotRegistered(subClassName: String?, baseClass: TypeClass) {
        val namedClass = baseClass as NamedClass
        val scope = "in the scope of '${namedClass.simpleName()}'"
        throw SerializerException(
            if (subClassName == null)
                "Class discriminator was missing and no default polymorphic serializers were registered $scope"
            else
                "Class '$subClassName' is not registered for polymorphic serialization $scope." +
                    "\nTo be registered automatically, class '$subClassName' has to be '@Serializable', " +
                    "and the base class '${namedClass.simpleName()}' has to be sealed and '@Serializable'." +
                    "\nAlternatively, register the serializer for '$subClassName' explicitly in a corresponding SerializersModule."
        )
    }

    /**
     * Unwraps nullable wrappers recursively until it reaches a class-reference descriptor. Any
     * other descriptor kind yields null.
     */
    fun SerialDescriptor.`findClassifier`(): TypeClass? {
        if (this is ClassRefDescriptor) return classRef
        if (this is NullableDescriptor) return original.`findClassifier`()
        return null
    }

    /**
     * Maps a primitive Java class to its wrapper by name, so int becomes Integer and void becomes
     * Void. Non-primitive classes come back unchanged.
     */
    fun toBoxedClass(e: TypeClass): Class<*> {
        val lhs = (e as ClassProvider).getJavaClass()
        return if (lhs.isPrimitive) {
            when (lhs.name) {
                "int" -> java.lang.Integer::class.java
                "long" -> java.lang.Long::class.java
                "byte" -> java.lang.Byte::class.java
                "char" -> java.lang.Character::class.java
                "float" -> java.lang.Float::class.java
                "double" -> java.lang.Double::class.java
                "boolean" -> java.lang.Boolean::class.java
                "short" -> java.lang.Short::class.java
                "void" -> Void::class.java
                else -> {
                    lhs
                }
            }
        } else lhs
    }

    fun asList(array: Array<Any?>): ArrayIterator<Any?> {
        val iterator = ArrayIterator(array)
        return iterator
    }

    /**
     * Shows two clickable rows in a settings card. The first opens the system sound settings and
     * requests that the card be scrolled into view, and the second only forwards to
     * onAdvancedAudioClick.
     */
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    fun AudioOptionsSection(
        onAdvancedAudioClick: () -> Unit
    ) {
        val ui = rememberUIDimensions()
        val textSizes = rememberTextSizes()
        val view = LocalView.current
        val deviceSettings = remember { mutableStateOf(false) }
        val bringIntoViewRequester = remember { BringIntoViewRequester() }
        val coroutineScope = rememberCoroutineScope()

        SettingsCard {
            Column(modifier = Modifier.fillMaxWidth().bringIntoViewRequester(bringIntoViewRequester)) {
                Row(
                    modifier = Modifier.fillMaxWidth()
                        .clickable {
                            deviceSettings.value = true
                            // launch returns at once, so startActivity below runs in the same
                            // click without waiting. The flag goes back to false only after the
                            // suspending bringIntoView call finishes.
                            coroutineScope.launch {
                                bringIntoViewRequester.bringIntoView()
                                deviceSettings.value = false
                            }
                            view.context.startActivity(Intent(Settings.ACTION_SOUND_SETTINGS))
                        }
                        .padding(vertical = ui.paddingMedium),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = "Device Settings",
                        fontSize = textSizes.body
                    )
                }
                Row(
                    modifier = Modifier.fillMaxWidth()
                        .clickable {
                            onAdvancedAudioClick()
                        }
                        .padding(vertical = ui.paddingMedium),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = "Advanced Audio",
                        fontSize = textSizes.body
                    )
                }
            }
        }
    }

    /**
     * Follows the Collection.toArray(T[]) contract. If the caller's array is big enough it is
     * filled and the slot after the last element is set to null; otherwise a new array of the same
     * component type is created by reflection. The loop trusts the iterator rather than size, so
     * collections that grow or shrink during the copy still come out right.
     */
    fun toTypedArray(collection: Collection<Any?>, array: Array<Any?>): Array<Any?> {
        val size = collection.size
        if (size == 0) {
            // An empty collection writes a null terminator at index 0 of any non-empty array.
            if (array.isNotEmpty()) array[0] = null
            return array
        }
        val iterator = collection.iterator()
        if (!iterator.hasNext()) {
            if (array.isNotEmpty()) array[0] = null
            return array
        }
        var result =
            if (size <= array.size) array else java.lang.reflect.Array.newInstance(
                array.javaClass.componentType,
                size
            ) as Array<Any?>
        var i = 0
        while (true) {
            result[i++] = iterator.next()
            if (i >= result.size) {
                if (!iterator.hasNext()) return result
                // Grows by about half: (i*3+1) ushr 1, so i = 10 gives 15. If the sum overflows,
                // the result can be at most i, which caps the size at Int.MAX_VALUE - 2;
                // OutOfMemoryError is thrown when already at the cap.
                var newSize = i * 3 + 1 ushr 1
                if (newSize <= i) {
                    newSize = Int.MAX_VALUE - 2
                    if (i >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                }
                result = result.copyOf(newSize)
            } else {
                // The iterator ran out early. The caller's array is null-terminated at i, for
                // example slot 3 after 3 elements in a length-10 array. A newly allocated array is
                // trimmed to i instead.
                if (!iterator.hasNext()) return if (result === array) {
                    array[i] = null
                    array
                } else {
                    result.copyOf(
                        i,
                    )
                }
            }
        }
    }

    /**
     * Same copy loop as toTypedArray, but it always allocates an Any? array and returns the shared
     * EMPTY_OBJECTS when nothing is copied.
     */
    fun toObjectArray(collection: Collection<Any?>): Array<Any?> {
        val size = collection.size
        if (size == 0) return EMPTY_OBJECTS
        val iterator = collection.iterator()
        if (!iterator.hasNext()) return EMPTY_OBJECTS
        var result = arrayOfNulls<Any?>(size)
        var i = 0
        while (true) {
            result[i++] = iterator.next()
            if (i >= result.size) {
                if (!iterator.hasNext()) return result
                var newSize = i * 3 + 1 ushr 1
                if (newSize <= i) {
                    newSize = Int.MAX_VALUE - 2
                    if (i >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                }
                result = result.copyOf(newSize)
            } else {
                if (!iterator.hasNext()) return result.copyOf(i)
            }
        }
    }

    /**
     * Binary search for value + 1 in offsets, with the upper bound taken from segments.size. A hit
     * returns its index; a miss returns the insertion point. With offsets [0, 5, 9], value 4 finds
     * 5 at index 1, and value 6 ends with low = 2, giving -3 and then inv() = 2.
     */
    fun SearchableArray.binarySearchIndex(value: Int): Int {
        val keys = offsets
        val target = value + 1
        var low = 0
        var high = segments.size - 1
        var index: Int
        while (true) {
            if (low > high) {
                index = -low - 1
                break
            }
            index = (low + high) ushr 1
            val midVal = keys[index]
            if (midVal < target) low = index + 1
            else if (midVal > target) high = index - 1
            else break
        }
        // A miss is encoded as -(insertion point) - 1; inv() turns it back into the insertion point.
        return if (index >= 0) index else index.inv()
    }

    /**
     * Uses the provider's own key set when one is offered. Otherwise it builds a HashSet of
     * element names, where duplicate names collapse into one entry.
     */
    fun SerialDescriptor.elementSet(): Set<Any?> =
        if (this is KeySetProvider)
            this.getKeys()
        else HashSet<Any?>(elementsCount).apply {
            for (i in 0 until elementsCount) {
                add(elementName(i))
            }
        }

    /**
     * With no earlier exception, a failure from close propagates normally. With one, the close
     * failure is attached to it as suppressed so the original stays primary. A null closeable does
     * nothing.
     */
    fun closeSafely(closeable: Closeable?, closeException: Throwable?) {
        if (closeable == null || closeException == null) {
            closeable?.close()
        } else {
            try {
                closeable.close()
            } catch (ex: Throwable) {
                ThrowableSupport.addSuppressed(closeException, ex)
            }
        }
    }

    /**
     * Null and empty lists both return the shared EMPTY_DESCRIPTORS, so only a non-empty list
     * allocates.
     */
    fun listToDescriptors(typeArgumentsSerializers: List<SerialDescriptor>?): Array<SerialDescriptor> {
        val nonNullOrEmpty = typeArgumentsSerializers?.takeIf { it.isNotEmpty() }
       return nonNullOrEmpty?.toTypedArray() ?: EMPTY_DESCRIPTORS
    }

    /**
     * A safe cast: any decoder that is not a JsonSource leads to IllegalStateException naming its
     * runtime class.
     */
    fun requireJsonDecoder(decoder: PrimitiveDecoder): JsonSource =
        decoder as? JsonSource
            ?: throw IllegalStateException("This serializer can be used only with Json format." +
                "Expected Decoder to be JsonDecoder, got ${decoder::class}")

    /**
     * Only checks the type. It returns nothing, so callers keep using their own encoder reference.
     */
    fun requireJsonEncoder(encoder: ValueWriter) {
        if (encoder !is JsonValueEncoder) {
            throw IllegalStateException("This serializer can be used only with Json format." +
                    "Expected Encoder to be JsonEncoder, got ${encoder::class}")
        }
    }

    fun decodeWithDeserializer(decoder: PrimitiveDecoder, deserializer: ValueDeserializer): Any? {
        return deserializer.deserialize(decoder)
    }

    fun createEnumSerializer(
        name: String?,
        values: Array<Enum<*>>
    ): EnumSerializer {
        return EnumSerializer(name, values)
    }

    fun enumEntriesOf(entries: Array<Enum<*>>): EnumEntryList {
        return EnumEntryList(entries)
    }

    /**
     * Each call creates a separate IO-dispatched scope. The SupervisorJob keeps one failing child
     * from cancelling its siblings, and nothing here ever cancels the scope.
     */
    fun dataStoreDelegate(fileName: String?, serializer: Serializer<*>): DataStoreDelegate {
        val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        return DataStoreDelegate(fileName, serializer, null, DefaultMigrations, scope)
    }

    /**
     * rememberUpdatedState lets the remembered launcher and the effect see the latest contract and
     * callback without recreating them. The rememberSaveable key keeps the registration key stable
     * across state restoration.
     */
    @Composable
    fun <I, O> rememberActivityResultLauncher(
        contract: ResultContract<I, O>,
        onResult: (O) -> Unit
    ): ManagedLauncher<I, O> {
        val currentContract = rememberUpdatedState(contract)
        val currentOnResult = rememberUpdatedState(onResult)

        val key = rememberSaveable(init = KeyInitializer)

        // Take the provided owner, or else the nearest one among the wrapped contexts.
        var registryOwner = ResultRegistryLocals.localOwner.current
        if (registryOwner == null) {
            var context: Context? = LocalContext.current
            while (context is ContextWrapper && context !is ResultRegistryOwner) {
                context = context.baseContext
            }
            // If the wrapper chain ends without an owner, the cast leaves null and checkNotNull
            // below throws IllegalStateException.
            registryOwner = (context as? ContextWrapper) as? ResultRegistryOwner
        }
        val owner = checkNotNull(registryOwner) {
            "No ActivityResultRegistryOwner was provided via LocalActivityResultRegistryOwner"
        }

        val registry = owner.activityResultRegistry

        val holder = remember { LauncherHolder() }
        val resultLauncher = remember { ManagedLauncher(holder, currentContract) }

        // Keyed on registry, key and contract, so a change to any of them disposes the previous
        // effect and runs a new one.
        DisposableEffect(registry, key, contract, LauncherRegistrationEffect(holder, registry, key, contract, currentOnResult))

        return resultLauncher
    }

    fun primitiveSerializerOf(
        serialName: String?,
        primitiveSerializer: MessageSink,
    ): InlineSerialDescriptor {
        return InlineSerialDescriptor(serialName, PrimitiveArrayWrapper(primitiveSerializer))
    }

    /**
     * Returns null unless owner is a HiltFactoryProvider. Otherwise it unwraps the context until
     * it reaches a ComponentActivity, and throws if the chain ends at a non-wrapper first.
     */
    @Composable
    fun createHiltViewModelFactory(owner: Insets): ViewModelProvider.Factory? {
        var factory: ViewModelProvider.Factory? = null
        if (owner is HiltFactoryProvider) {
            var context = LocalContext.current
            val delegateFactory = owner.defaultFactory()
            while (true) {
                if (context !is ContextWrapper) {
                    throw IllegalStateException("Expected an activity context for creating a HiltViewModelFactory but instead found: $context")
                }
                if (context is ComponentActivity) {
                    factory = HiltViewModelFactory.createInternal(context, context, null, delegateFactory)
                    break
                }
                context = context.baseContext
            }
        }
        return factory
    }

    /**
     * Only a focused and enabled element gets the border plus a 30%-alpha background in the same
     * highlight color. In every other case the modifier is returned untouched.
     */
    fun Modifier.dpadFocusHighlight(
        isFocused: Boolean,
        shape: Shape,
        borderWidth: Dp,
        enabled: Boolean
    ): Modifier = when {
        isFocused && enabled -> this
            .border(borderWidth, AppColors.focusHighlight, shape)
            .background(AppColors.focusHighlight.copy(alpha = 0.3f), shape)
        else -> this
    }

    /**
     * Same as dpadFocusHighlight, with enabled fixed to true.
     */
    fun dpadFocusHighlightDefault(
        modifier: Modifier,
        isFocused: Boolean,
        shape: CornerBasedShape,
        borderWidth: Dp
    ): Modifier = modifier.dpadFocusHighlight(isFocused, shape, borderWidth, true)

    @Composable
    fun BackPressHandler(
        enabled: Boolean = true,
        onBack: () -> Unit
    ) {
        val currentOnBack = rememberUpdatedState(onBack)
        val backCallback = remember { BackHandlerState(enabled, currentOnBack) }
        // The callback is created once. SideEffect copies the latest enabled value into it after
        // every successful composition, so toggling the parameter needs no re-registration.
        SideEffect { backCallback.isEnabled = enabled }

        // Take the provided owner, then one tagged on the view tree, then one among the wrapped contexts.
        var dispatcherOwner = BackDispatcherLocals.localOwner.current
        if (dispatcherOwner == null) {
            // Walks from the current view up through its parents via ParentViewStep and takes the
            // first non-null DispatcherOwnerTag result.
            dispatcherOwner = generateSequence(LocalView.current, ParentViewStep)
                .mapNotNull(DispatcherOwnerTag)
                .firstOrNull() as BackDispatcherOwner?
        }
        if (dispatcherOwner == null) {
            var context: Context? = LocalContext.current
            while (context is ContextWrapper && context !is BackDispatcherOwner) {
                context = context.baseContext
            }
            dispatcherOwner = (context as? ContextWrapper) as? BackDispatcherOwner
        }
        val owner = checkNotNull(dispatcherOwner) {
            "No OnBackPressedDispatcherOwner was provided via LocalOnBackPressedDispatcherOwner"
        }

        val dispatcher = owner.onBackPressedDispatcher
        val lifecycleOwner = LocalLifecycleOwner.current

        // Keyed on lifecycleOwner and dispatcher, so replacing either disposes the old effect and
        // runs a new one with the same callback.
        DisposableEffect(lifecycleOwner, dispatcher, BackDispatcherEffect(dispatcher, lifecycleOwner, backCallback))
    }

    /**
     * Shows a scaffold with a Back button in the top bar and a centered progress indicator drawn
     * while contentState is true; contentState starts as true.
     */
    @Composable
    fun BuyMeACoffeeScreen(
        onClick: () -> Unit = UnitAction
    ) {
        rememberUIDimensions()
        val textSizes = rememberTextSizes()
        val contentState = remember { mutableStateOf(true) }
        Scaffold(
            topBar = {
                TextButton(onClick = onClick) {
                    Text(text = "Back", fontSize = textSizes.body)
                }
            },
            containerColor = AppColors.background
        ) { paddingValues ->
            Box(
                modifier = Modifier.fillMaxSize().padding(paddingValues),
                contentAlignment = Alignment.Center
            ) {
                if (contentState.value) {
                    CircularProgressIndicator()
                }
            }
        }
    }
}
