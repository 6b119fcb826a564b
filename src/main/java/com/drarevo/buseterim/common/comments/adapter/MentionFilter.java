package com.drarevo.buseterim.common.comments.adapter;

import android.widget.Filter;

import com.drarevo.buseterim.common.comments.object.Mention;

import java.util.ArrayList;

/**
 * Matches usernames by case-insensitive prefix against allMentions. performFiltering builds the
 * list of matches, and publishResults swaps them into the adapter. convertResultToString makes a
 * picked suggestion produce its username.
 */
class MentionFilter extends Filter {
	final MentionAdapter mentionAdapter;
	
	MentionFilter(MentionAdapter mentionAdapter) {
		this.mentionAdapter = mentionAdapter;
	}
	
	public String toUsername(Object object) {
		return ((Mention)object).getUsername();
	}

	@Override
	public CharSequence convertResultToString(Object resultValue){
		return toUsername(resultValue);
	}

	@Override
	protected FilterResults performFiltering(CharSequence constraint) {
		FilterResults filterResults = new FilterResults();
		// A null constraint returns empty results with count 0, which publishResults ignores.
		if (constraint != null) {
			this.mentionAdapter.filteredMentions = new ArrayList<Mention>();
			for (Mention m : this.mentionAdapter.allMentions) {
				// Example: the constraint "Al" keeps "ali" and "alper" but drops "kali".
				if (m.getUsername().toLowerCase().startsWith(constraint.toString().toLowerCase())) {
					this.mentionAdapter.filteredMentions.add(m);
				}
			}

			// The results hold the adapter's own filteredMentions list, not a copy; the next
			// filtering pass starts a new list, so results still waiting to publish stay as found.
			filterResults.values = this.mentionAdapter.filteredMentions;
			filterResults.count = this.mentionAdapter.filteredMentions.size();
		}
		return filterResults;
	}

	@Override
	protected void publishResults(CharSequence constraint, FilterResults filterResults) {
		ArrayList<Mention> list = (ArrayList<Mention>) filterResults.values;
		// With zero matches the adapter keeps its previous rows rather than going empty.
		if (filterResults != null && filterResults.count > 0) {
			this.mentionAdapter.clear();
			for (Mention m : list) {
				this.mentionAdapter.add(m);
			}
			this.mentionAdapter.notifyDataSetChanged();
		}
	}
}
