/*
 * Holds one colour style entry as parsed by Gson from the server reply. With no naming policy
 * applied, the field names must match the JSON keys. ColorDetailFragment reads it to fill the
 * screen and changes is_user_voted and vote_count locally when the user likes or unlikes.
 */
package com.drarevo.buseterim.blog.style_me_buse.choose_color;

import com.drarevo.buseterim.common.object.Photos;

import java.util.ArrayList;

public class Color
{
	/**
	 * is_user_voted counts as voted only when it equals 1; any other value is treated as not
	 * voted.
	 */
	int color_type_id, is_user_voted, total_comment_count, vote_count;
	String description, id;
	ArrayList<Photos> photos;

	public int getColor_type_id()
	{
		return color_type_id;
	}

	public String getDescription()
	{
		return description;
	}

	public String getId()
	{
		return id;
	}

	public int getIs_user_voted()
	{
		return is_user_voted;
	}

	public ArrayList<Photos> getPhotos()
	{
		return photos;
	}

	public int getTotal_comment_count()
	{
		return total_comment_count;
	}

	public int getVote_count()
	{
		return vote_count;
	}

	public void setColor_type_id( int color_type_id )
	{
		this.color_type_id = color_type_id;
	}

	public void setDescription( String description )
	{
		this.description = description;
	}

	public void setId( String id )
	{
		this.id = id;
	}

	public void setIs_user_voted( int is_user_voted )
	{
		this.is_user_voted = is_user_voted;
	}

	public void setPhotos( ArrayList<Photos> photos )
	{
		this.photos = photos;
	}

	public void setTotal_comment_count( int total_comment_count )
	{
		this.total_comment_count = total_comment_count;
	}

	public void setVote_count( int vote_count )
	{
		this.vote_count = vote_count;
	}
}
