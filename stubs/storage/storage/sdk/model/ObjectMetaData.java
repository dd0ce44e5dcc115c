// Stand-in for the object-storage SDK's ObjectMetaData: the metadata of a stored object, here held only
// as an opaque value by the app's storage responses.
package storage.sdk.model;

public class ObjectMetaData {
}
