/*
 * Builds and edits a tree in which each node is either an element (non-null _name, attribute
 * table, child array) or a text node (null _name and only _text). _parseString first rewrites the
 * source, dropping declarations and comments and turning CDATA into encoded text, and
 * _parseCleanedUpString then descends recursively, each call consuming one node and returning the
 * index just past it. The _children array and the _parent, _previousSibling and _nextSibling links
 * describe the same structure, and each child-editing method updates both. _toString writes the
 * tree back as markup, optionally indented, with attributes in their parsed order.
 */
package bririvia.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import bririvia.encode.XmlEncoder;

public class XML {
	private String _name;
	private String _text;
	private Hashtable<String> _attributes;
	private Array<XML> _children;
	private XML _parent;
	private XML _nextSibling;
	private XML _previousSibling;
	/**
	 * Attribute names in the order they were parsed, used by sortAttributeNames to write them back
	 * in that order.
	 */
	private Array<String> _attributeOrder;

	public XML() throws Exception {
		this(null, false);
	}

	public XML(String source) throws Exception {
		this(source, false);
	}

	public XML(String source, boolean stripWhitespace) throws Exception {
		_name = null;
		_text = null;
		_attributes = null;
		_children = null;
		_parent = null;
		_nextSibling = null;
		_previousSibling = null;
		_attributeOrder = null;
		if (source != null) {
			_parseString(source, stripWhitespace);
		}
	}

	public String _get_name() {
		return _name;
	}
	
	public String _get_text() {
		return _text;
	}
	
	public Hashtable<String> _get_attributes() {
		return _attributes;
	}
	
	public Array<XML> _get_children() {
		return _children;
	}
	
	public XML _get_parent() {
		return _parent;
	}
	
	public XML _get_firstChild() {
		if ((_children == null) || (_children._get_length() == 0)) {
			return null;
		}
		return _children._get(0);
	}
	
	public XML _get_lastChild() {
		if ((_children == null) || (_children._get_length() == 0)) {
			return null;
		}
		return _children._get(_children._get_length() - 1);
	}
	
	public XML _get_nextSibling() {
		return _nextSibling;
	}
	
	public XML _get_previousSibling() {
		return _previousSibling;
	}

	/**
	 * Depth-first, children before their own descendants, returning the first element whose id
	 * attribute equals id; text nodes are passed over because their attribute table is null.
	 */
	public XML getDescendantByID(String id) {
		if (_children == null) { return null; }
		for (XML child : _children.list) {
			Hashtable<String> attributes = child._get_attributes();
			if ((attributes != null) && id.equals(attributes._get("id"))) { return child; }
			XML descendant = child.getDescendantByID(id);
			if (descendant != null) { return descendant; }
		}
		return null;
	}

	public Array<XML> getChildrenByTagName(String tagName) {
		Array<XML> result = new Array<XML>();
		if (_children == null) { return result; }
		for (XML child : _children.list) {
			if (! tagName.equals(child._name)) { continue; }
			result.push(child);
		}
		return result;
	}

	/**
	 * Pre-order: each matching child comes before the matches inside it, and the result is rebuilt
	 * through concat at each child.
	 */
	public Array<XML> getDescendantsByTagName(String tagName) {
		Array<XML> result = new Array<XML>();
		if (_children == null) { return result; }
		for (XML child : _children.list) {
			if (tagName.equals(child._name)) { result.push(child); }
			result = result.concat(child.getDescendantsByTagName(tagName));
		}
		return result;
	}

	/**
	 * Returns the text of the first child of the first child element named tagName; if either is
	 * missing the resulting exception is caught and null is returned.
	 */
	public String getTextNode(String tagName)
	{
		try
		{
			return ((XML) getChildrenByTagName(tagName)._get(0))._get_firstChild()._text;
		}
		catch (Exception exception)
		{
			return null;
		}
	}

	public void appendChild(XML child) {
		if (_children == null) {
			_children = new Array<XML>();
		}
		// Detaching first also covers a child that already belongs to this node: it leaves its old
		// slot before the last child is read, so it is never linked to itself.
		if (child._parent != null) {
			child._parent.removeChild(child);
		}
		child._parent = this;
		if (_children._get_length() > 0) {
			child._previousSibling = _children._get(_children._get_length() - 1);
		} else {
			child._previousSibling = null;
		}
		child._nextSibling = null;
		if (child._previousSibling != null) {
			child._previousSibling._nextSibling = child;
		}
		_children.push(child);
	}

	public void prependChild(XML child) {
		if (_children == null) {
			_children = new Array<XML>();
		}
		if (child._parent != null) {
			child._parent.removeChild(child);
		}
		child._parent = this;
		child._previousSibling = null;
		if (_children._get_length() > 0) {
			child._nextSibling = _children._get(0);
		} else {
			child._nextSibling = null;
		}
		if (child._nextSibling != null) {
			child._nextSibling._previousSibling = child;
		}
		_children.unshift(child);
	}

	public void insertChildBefore(XML child, XML referenceChild) {
		if (_children == null) {
			_children = new Array<XML>();
		}
		// An unknown referenceChild falls back to prependChild.
		int index = _children.indexOf(referenceChild);
		if (index == -1) {
			prependChild(child);
		} else {
			if (child._parent != null) {
				child._parent.removeChild(child);
			}
			// Looked up again because detaching child from this same node can shift
			// referenceChild: in [a, b, c], inserting a before c first finds index 2, but after a
			// is removed c sits at 1.
			index = _children.indexOf(referenceChild);
			child._parent = this;
			child._previousSibling = referenceChild._previousSibling;
			child._nextSibling = referenceChild;
			if (child._previousSibling != null) {
				child._previousSibling._nextSibling = child;
			}
			referenceChild._previousSibling = child;
			_children.splice(index, 0, Array._newArray(new XML[]{ child }));
		}
	}

	public void insertChildAfter(XML child, XML referenceChild) {
		if (_children == null) {
			_children = new Array<XML>();
		}
		// An unknown referenceChild falls back to appendChild.
		int index = _children.indexOf(referenceChild);
		if (index == -1) {
			appendChild(child);
		} else {
			if (child._parent != null) {
				child._parent.removeChild(child);
			}
			// Looked up again because detaching child may have moved referenceChild left by one.
			index = _children.indexOf(referenceChild);
			child._parent = this;
			child._previousSibling = referenceChild;
			child._nextSibling = referenceChild._nextSibling;
			referenceChild._nextSibling = child;
			if (child._nextSibling != null) {
				child._nextSibling._previousSibling = child;
			}
			_children.splice(index + 1, 0, Array._newArray(new XML[]{ child }));
		}
	}

	/**
	 * Joins the neighbours to each other before clearing the child's links, then drops it from the
	 * array by equals, which XML does not override, so the node itself is matched.
	 */
	public void removeChild(XML child) {
		if (_children == null) { return; }
		if (child._previousSibling != null) {
			child._previousSibling._nextSibling = child._nextSibling;
		}
		if (child._nextSibling != null) {
			child._nextSibling._previousSibling = child._previousSibling;
		}
		child._parent = null;
		child._nextSibling = null;
		child._previousSibling = null;
		_children.remove(child);
	}

	public void removeAllChildren() {
		if (_children == null) { return; }
		for (XML child : _children.list) {
			child._parent = null;
			child._nextSibling = null;
			child._previousSibling = null;
		}
		// Leaving _children null makes this element serialize as self-closing, like one parsed
		// from an empty tag.
		_children = null;
	}

	public void removeWhitespaceDescendants() {
		if (_children == null) { return; }
		for (int i = 0; i < _children.list.size(); i ++) {
			XML child = _children.list.get(i);
			if (child._name == null) {
				// A text node with no non-whitespace character is removed.
				if (! Pattern.compile("\\S", Pattern.DOTALL).matcher(child._text).find()) {
					removeChild(child);
					// Stepping back keeps the node that shifted into slot i from being skipped.
					i --;
				}
			} else {
				child.removeWhitespaceDescendants();
			}
		}
	}

	public Array<String> getAttributeOrder() {
		return _attributeOrder;
	}

	public void setAttributeOrder(Array<String> value) throws Exception {
		_attributeOrder = value;
	}

	public String toString() {
		return this.toString(false);
	}

	public String toString(boolean pretty) {
		return _toString(pretty, "", null);
	}

	/**
	 * previousSibling is the previously printed node, not the _previousSibling link. In pretty
	 * mode an element starts on a new indented line when it follows a printed element, or when it
	 * is the first printed child of a parent; text never causes a break, so <a><b/>text</a> prints
	 * as <a>, then a line break and a tab, then <b/>text</a>.
	 */
	public String _toString(boolean pretty, String indent, XML previousSibling)
	{
		if (_name != null)
		{
			StringBuffer result = new StringBuffer();
			if (pretty)
			{
				if (previousSibling != null)
				{
					if (previousSibling._name != null)
					{
						result.append("\r\n").append(indent);
					}
				}
				else if (_parent != null)
				{
					result.append("\r\n").append(indent);
				}
			}
			result.append("<");
			result.append(_name);
			// Only element nodes reach here, and parsing always gives them an attribute table.
			for (String attributeName : sortAttributeNames(_attributes.map.keySet())) {
				result.append(" ");
				result.append(attributeName);
				result.append("=\"");
				result.append(XmlEncoder.encode(_attributes.map.get(attributeName)));
				result.append("\"");
			}
			if ((_children == null) || (_children._get_length() == 0)) {
				result.append("/>");
			} else {
				result.append(">");
				XML previousChild = null;
				String childIndent = indent + "\t";
				for (XML child : _children.list) {
					// In pretty mode a whitespace-only text child is dropped when it has siblings,
					// since indentation replaces it; a lone whitespace child is kept.
					if ((! pretty) || (_children.list.size() <= 1) || (child._name != null) || (! Pattern.matches("^\\s+$", child._text))) {
						result.append(child._toString(pretty, childIndent, previousChild));
						previousChild = child;
					}
				}
				// The closing tag goes on its own line only after an element child, so trailing
				// text stays on the same line.
				if (pretty && (previousChild != null) && (previousChild._name != null)) {
					result.append("\r\n").append(indent);
				}
				result.append("</").append(_name).append(">");
			}
			return result.toString();
		}
		else
		{
			return XmlEncoder.encode(_text);
		}
	}

	@SuppressWarnings("unchecked")
	private void _parseString(String source, boolean stripWhitespace) throws Exception {
		// Strips processing instructions, declarations such as a DOCTYPE (the \w excludes
		// comments) and then comments, in that order.
		source = Pattern.compile("<\\?.*?\\?>", Pattern.DOTALL).matcher(source).replaceAll("");
		source = Pattern.compile("<!\\w+.*?>", Pattern.DOTALL).matcher(source).replaceAll("");
		source = Pattern.compile("<!--.*?-->", Pattern.DOTALL).matcher(source).replaceAll("");
		if (stripWhitespace) {
			// With stripWhitespace, whitespace between two tags disappears, so no whitespace text
			// nodes are produced there.
			source = source.replaceAll(">\\s+<", "><");
		}
		Matcher matcher = Pattern.compile("<!\\[CDATA\\[(.*?)\\]\\]>", Pattern.DOTALL).matcher(source);
		StringBuffer sourceBuffer = new StringBuffer();
		int cleanedUpStringIndex = 0;
		while (matcher.find()) {
			sourceBuffer.append(source.substring(cleanedUpStringIndex, matcher.start()));
			// CDATA content is entity-encoded here and decoded again when the text node is read,
			// so any < inside it cannot start a tag.
			sourceBuffer.append(XmlEncoder.encode(matcher.group(1)));
			cleanedUpStringIndex = matcher.end();
		}
		sourceBuffer.append(source.substring(cleanedUpStringIndex));
		source = sourceBuffer.toString();
		// Whitespace before the first tag and after the last is trimmed so parsing starts directly
		// on a '<'.
		source = source.replaceAll("^\\s+<", "<").replaceAll(">\\s+$", ">");
		_parseCleanedUpString(source, 0);
	}

	@SuppressWarnings("unchecked")
	private int _parseCleanedUpString(String source, int index) throws Exception {
		int newTagStartIndex = source.indexOf('<', index);
		if (newTagStartIndex == index) {
			if (source.charAt(index + 1) == '/') {
				return -1;
			}
			int newTagEndIndex = source.indexOf('>', index);
			String newTag = source.substring(newTagStartIndex, newTagEndIndex + 1);
			// The tag name is the run after '<' up to whitespace, '/' or '>'.
			Matcher matcher = Pattern.compile("^<([^\\s/>]+)").matcher(newTag);
			matcher.find();
			_name = XmlEncoder.decode(matcher.group(1));
			_attributes = new Hashtable<String>();
			_attributeOrder = new Array<String>();
			// Only double-quoted name="value" pairs are recognised, with names and values decoded.
			matcher = Pattern.compile("(\\S+?)\\s*=\\s*\"(.*?)\"", Pattern.DOTALL).matcher(newTag);
			while (matcher.find()) {
				String attributeName = XmlEncoder.decode(matcher.group(1));
				String attributeValue = XmlEncoder.decode(matcher.group(2));
				_attributes._set(attributeName, attributeValue);
				_attributeOrder.push(attributeName);
			}
			// Created before the self-closing check, so a self-closing element has an empty,
			// non-null child array.
			_children = new Array<XML>();
			// A tag ending in "/>" has no children or closing tag, so parsing resumes just past
			// '>'.
			if (newTag.charAt(newTag.length() - 2) == '/') {
				return newTagEndIndex + 1;
			}
			XML previousChild = null;
			int childIndex = newTagEndIndex + 1;
			for (;;) {
				// Each child parses itself from childIndex; -1 ends the loop without attaching
				// that child.
				XML child = new XML();
				int nextChildIndex = child._parseCleanedUpString(source, childIndex);
				if (nextChildIndex == -1) {
					break;
				}
				child._parent = this;
				child._previousSibling = previousChild;
				if (previousChild != null) {
					previousChild._nextSibling = child;
				}
				_children.push(child);
				previousChild = child;
				childIndex = nextChildIndex;
			}
			// skip the closing tag "</name>"
			return childIndex + _name.length() + 3;
		} else {
			// Text runs up to the next '<'; when none follows, -1 is returned and the caller stops
			// without attaching this text node.
			if (newTagStartIndex != -1) {
				_text = XmlEncoder.decode(source.substring(index, newTagStartIndex));
			} else {
				_text = XmlEncoder.decode(source.substring(index));
			}
			return newTagStartIndex;
		}
	}

	@SuppressWarnings("unchecked")
	private Collection<String> sortAttributeNames(Set<String> attributeNames) {
		if (_attributeOrder == null) {
			return attributeNames;
		}
		List<String> result = new ArrayList<String>();
		for (String attributeName : attributeNames) {
			result.add(attributeName);
		}
        Collections.sort(result, new Comparator<String>() {
                public int compare(String attributeName1, String attributeName2) {
                    int index1 = _attributeOrder.indexOf(attributeName1);
                    int index2 = _attributeOrder.indexOf(attributeName2);
                    if (index1 == -1) {
                        if (index2 == -1) {
                            return 0;
                        } else {
                            return 1;
                        }
                    } else {
                        if (index2 == -1) {
                            return -1;
                        } else {
                            return index1 - index2;
                        }
                    }
                }
            });
		return result;
	}
}
