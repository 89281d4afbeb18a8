package app.file;

/**
 * A folder of files that are kept newest first.
 */
interface FileStore {
}
