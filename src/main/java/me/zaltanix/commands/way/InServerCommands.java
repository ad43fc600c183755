package me.zaltanix.commands.way;

/**
 * 这是只能在服务器中执行的命令
 * 可以用来标识<b>仅能在服务器中使用的命令</b>的标签
 */
public interface InServerCommands {

}
