// Stand-in for the collections runtime's array-backed collection, which prints itself as "(this Collection)".
package unnamed

interface BackedCollection
