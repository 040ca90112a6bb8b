/*
 * Makes a select fair by collecting clauses as they are declared instead of registering them at
 * once. The invoke overloads for zero-, one- and two-argument clauses each store the clause
 * object, functions, parameter, block and cancellation constructor in a ClauseData. doSelect then
 * shuffles these, registers each one and hands off to the base select.
 */
package kotlinx.coroutines.selects

import kotlin.coroutines.CoroutineContext

@PublishedApi
internal open class UnbiasedSelectImplementation<R>(context: CoroutineContext) : SelectImplementation<R>(context) {
    private val clausesToRegister = mutableListOf<ClauseData>()

    private fun shuffleAndRegisterClauses() {
        try {
            clausesToRegister.shuffle()
            for (clause in clausesToRegister) {
                clause.register()
            }
        } finally {
            // Cleared even when a registration throws, so no clauses carry over into a later
            // attempt.
            clausesToRegister.clear()
        }
    }

    override suspend fun doSelect(): R {
        shuffleAndRegisterClauses()
        return super.doSelect()
    }

    @Suppress("UNCHECKED_CAST")
    override fun SelectClause0.invoke(block: suspend () -> R) {
        // A zero-argument clause has no parameter, so the PARAM_CLAUSE_0 marker is stored in its
        // place.
        clausesToRegister.add(ClauseData(
            clauseObject = clauseObject,
            regFunc = regFunc as RegistrationFunction,
            processResFunc = processResFunc,
            param = PARAM_CLAUSE_0,
            block = block,
            onCancellationConstructor = onCancellationConstructor
        ))
    }

    @Suppress("UNCHECKED_CAST")
    override fun <Q> SelectClause1<Q>.invoke(block: suspend (Q) -> R) {
        clausesToRegister.add(ClauseData(
            clauseObject = clauseObject,
            regFunc = regFunc as RegistrationFunction,
            processResFunc = processResFunc as ProcessResultFunction,
            param = null,
            block = block as Any,
            onCancellationConstructor = onCancellationConstructor
        ))
    }

    @Suppress("UNCHECKED_CAST")
    override fun <P, Q> SelectClause2<P, Q>.invoke(param: P, block: suspend (Q) -> R) {
        clausesToRegister.add(ClauseData(
            clauseObject = clauseObject,
            regFunc = regFunc as RegistrationFunction,
            processResFunc = processResFunc as ProcessResultFunction,
            param = param as Any,
            block = block as Any,
            onCancellationConstructor = onCancellationConstructor
        ))
    }
}
