package com.vallario.domain.entities.config.version

/**
 * The error body of the latest-version call: {"error": {"error": {"message": "..."}}}.
 */
class VersionUpdateError(val error: Error) {
    class Error(val error: Message)

    class Message(val message: String?)
}
